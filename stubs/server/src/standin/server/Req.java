/*
 * Stand-in for the app's back end: one incoming request (path parameters, query, JSON body, and the
 * body of an encrypted request decrypted with the stand-in's private key).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    /** Thrown for a body the handler cannot read; answered with 400. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    final HttpExchange exchange;
    private final Map<String, String> params;
    private Map<String, String> query;
    private String body;

    Req(HttpExchange exchange, Map<String, String> params) {
        this.exchange = exchange;
        this.params = params;
    }

    /** Path parameter of the route pattern, e.g. "key" for "user/search/{key}". */
    String param(String name) {
        return params.get(name);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String query(String name) {
        if (query == null) {
            query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }
        return query.get(name);
    }

    String body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return body;
    }

    /** The body as a JSON object; an empty body or JSON null gives an empty object. */
    JsonObject json() throws IOException {
        String b = body().trim();
        if (b.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(b);
            if (e.isJsonNull()) return new JsonObject();
            if (!e.isJsonObject()) throw new BadRequest("JSON object expected");
            return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new BadRequest("Malformed JSON: " + e.getMessage());
        }
    }

    /** True when the body is the app's encrypted envelope {encData, symkey, iv}. */
    boolean isEncrypted() throws IOException {
        JsonObject o = json();
        return o.has("encData") && o.has("symkey") && o.has("iv");
    }

    /**
     * The request bean: the decrypted payload of an encrypted envelope (EncryptedData /
     * EncryptedDataLondon), or the plain body otherwise.
     */
    JsonElement payload(Crypto crypto) throws IOException {
        JsonObject o = json();
        if (!isEncrypted()) return o;
        try {
            return JsonParser.parseString(crypto.decrypt(Json.str(o, "encData"), Json.str(o, "symkey"), Json.str(o, "iv")));
        } catch (Crypto.DecryptionFailed e) {
            throw new BadRequest("Cannot decrypt body: " + e.getMessage());
        } catch (JsonSyntaxException e) {
            throw new BadRequest("Decrypted body is not JSON");
        }
    }

    /** The (decrypted) payload read into a bean class. */
    <T> T payload(Crypto crypto, Class<T> type) throws IOException {
        return Json.GSON.fromJson(payload(crypto), type);
    }
}
