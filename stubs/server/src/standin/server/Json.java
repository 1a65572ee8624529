/*
 * Stand-in for the app's back end: shared Gson instance and small JSON helpers.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** The member as a string, or null when absent or JSON null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    /**
     * A text that is either a plain string or a per-language object {"en":..,"sv":..}; the requested
     * language, else "en", else the first one.
     */
    static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        if (lang != null && o.has(lang)) return o.get(lang).getAsString();
        if (o.has("en")) return o.get("en").getAsString();
        return o.entrySet().isEmpty() ? null : o.entrySet().iterator().next().getValue().getAsString();
    }

    /** The app's common Status bean: {"code":"0","message":"Success"} (code "0" = success). */
    static JsonObject status(String code, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("message", message);
        return s;
    }

    static JsonObject ok() {
        return status("0", "Success");
    }
}
