/*
 * Stand-in for the app's back end: the web pages the module links point at.
 *   GET pages/{name}[?lang=..] -> HTML page from pages.json
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PagesApi {
    private PagesApi() {
    }

    static void register(Router r, StubServer s) {
        r.get("pages/{name}", req -> page(s, req));
    }

    static Object page(StubServer s, Req req) {
        String name = req.param("name");
        JsonObject page = s.data().file("pages").getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) return Reply.error(404, "No page " + name);
        String lang = req.query("lang");
        JsonObject marathon = s.data().file("marathon");
        String heading = Json.text(page.get("title"), lang);
        String body = Json.text(page.get("body"), lang)
                .replace("{runners_on_course}", String.valueOf(runnersOnCourse(s)));
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(heading) + "</title></head>\n<body><h1>" + esc(heading) + "</h1>\n"
                + "<h2>" + esc(Json.text(marathon.get("title"), lang)) + "</h2>\n<p>" + esc(body) + "</p></body></html>\n";
        return Reply.html(200, html);
    }

    /** Runners who have passed a split but not the finish. */
    private static int runnersOnCourse(StubServer s) {
        int n = 0;
        for (JsonElement e : s.data().runners()) {
            JsonObject splits = e.getAsJsonObject().getAsJsonObject("splits");
            if (splits.size() > 0 && !splits.has("FINISH")) n++;
        }
        return n;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
