/*
 * Stand-in for the app's back end: routes a request to the handler registered for the endpoint name
 * at the end of its path, so every base-URL prefix (/common/, /tracking/, /vr/, ...) reaches the same
 * table. Patterns are segment lists; "{name}" matches any one segment and is handed to the handler.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    /** An endpoint: returns a bean/JsonElement (sent as JSON, 200) or a {@link Reply}. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
            this.handler = handler;
        }

        /** Path parameters when the path ends with this pattern, else null. */
        Map<String, String> match(List<String> segs) {
            if (segs.size() < parts.length) return null;
            int off = segs.size() - parts.length;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                String s = segs.get(off + i);
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), s);
                else if (!p.equals(s)) return null;
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Req.BadRequest e) {
            reply = Reply.error(400, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        if (Boolean.getBoolean("stub.log")) {
            System.err.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) segs.add(s);
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> params = r.match(segs);
            if (params == null) continue;
            pathKnown = true;
            if (!r.method.equalsIgnoreCase(ex.getRequestMethod())) continue;
            if (best == null || r.literals > best.literals
                    || (r.literals == best.literals && r.parts.length > best.parts.length)) {
                best = r;
                bestParams = params;
            }
        }
        if (best == null) {
            return pathKnown
                    ? Reply.error(405, ex.getRequestMethod() + " not allowed on " + ex.getRequestURI().getPath())
                    : Reply.error(404, "No endpoint for " + ex.getRequestURI().getPath());
        }
        Object out = best.handler.handle(new Req(ex, bestParams));
        return out instanceof Reply ? (Reply) out : Reply.json(200, out);
    }
}
