/*
 * Stand-in for the app's back end: information pages (BASE_URL_CMS, BASE_URL_MOTIVATIONAL_MSG and the
 * featureBioUrl module link), answered from cms.json joined with marathon.json and runners.json.
 *   GET getModuleURL?marathonName&module&lang -> CmsMain{eventList[{title, type CMS|PDF, cmsURL, version, tagKey}]}
 *                                                 (no eventList for another marathon or an unknown module)
 *   GET cmsPage/{page}[.html][?lang]           -> HTML page of cms.json "pages"
 *   GET eventPage/{eventId}[?lang]             -> HTML page of a marathon event: local start time, distance, categories
 *   GET docs/{doc}.pdf                         -> PDF document built from cms.json "docs" (one PDF page per list)
 *   GET motivationalMsg?chipcode&marathonName&lang&runnerName -> HTML message for the runner's progress
 *   GET featuredBios[?lang]                    -> HTML page of the featured runners (cms.json "bios" + runners.json)
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class InfoApi {
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    private InfoApi() {
    }

    static void register(Router r, StubServer s) {
        r.get("getModuleURL", req -> moduleUrls(s, req));
        r.get("cmsPage/{page}", req -> cmsPage(s, req));
        r.get("eventPage/{id}", req -> eventPage(s, req));
        r.get("docs/{doc}", req -> doc(s, req));
        r.get("motivationalMsg", req -> motivational(s, req));
        r.get("featuredBios", req -> featuredBios(s, req));
    }

    private static JsonObject cms(StubServer s) {
        return s.data().file("cms");
    }

    /** The module's entries in the asked language; a module marked fromEvents lists the events by start time. */
    static JsonObject moduleUrls(StubServer s, Req req) {
        String lang = req.query("lang") == null ? "en" : req.query("lang");
        String module = req.query("module");
        JsonObject out = new JsonObject();
        JsonElement def = module == null ? null : cms(s).getAsJsonObject("modules").get(module);
        if (s.data().marathon(req.query("marathonName")) == null || def == null) {
            out.add("status", Json.status("1", "No module " + module + " for " + req.query("marathonName")));
            return out;
        }
        JsonArray list = new JsonArray();
        if (def.isJsonObject() && def.getAsJsonObject().has("fromEvents")) {
            List<JsonObject> events = new ArrayList<>();
            for (JsonElement e : s.data().events()) events.add(e.getAsJsonObject());
            events.sort(Comparator.comparing(e -> Json.str(e, "startTime")));
            for (JsonObject e : events) {
                list.add(entry(Json.text(e.get("name"), lang), "CMS",
                        s.baseUrl() + "eventPage/" + Json.str(e, "eventId") + "?lang=" + lang, "1", module + "_" + Json.str(e, "apiName")));
            }
        } else {
            for (JsonElement e : def.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                boolean pdf = o.has("doc");
                String url = pdf ? s.baseUrl() + "docs/" + Json.str(o, "doc") + ".pdf"
                        : s.baseUrl() + "cmsPage/" + Json.str(o, "page") + "?lang=" + lang;
                list.add(entry(Json.text(o.get("title"), lang), Json.str(o, "type"), url, Json.str(o, "version"),
                        "cms_" + (pdf ? Json.str(o, "doc") : Json.str(o, "page"))));
            }
        }
        out.add("status", Json.ok());
        out.add("eventList", list);
        return out;
    }

    private static JsonObject entry(String title, String type, String url, String version, String tagKey) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("type", type);
        o.addProperty("cmsURL", url);
        o.addProperty("version", version);
        o.addProperty("tagKey", tagKey);
        return o;
    }

    static Object cmsPage(StubServer s, Req req) {
        // "faq_general.html" names the same page as "faq_general"
        JsonObject page = cms(s).getAsJsonObject("pages").getAsJsonObject(req.param("page").replaceFirst("\\.html$", ""));
        if (page == null) return Reply.html(404, html("Not found", "No page " + req.param("page")));
        String lang = req.query("lang");
        return Reply.html(200, html(Json.text(page.get("title"), lang), Json.text(page.get("body"), lang)));
    }

    /** Start time in the race's time zone (the offset of marathon.json raceTime), distance and categories. */
    static Object eventPage(StubServer s, Req req) {
        JsonObject event = s.data().event(req.param("id"));
        if (event == null) return Reply.html(404, html("Not found", "No event " + req.param("id")));
        String lang = req.query("lang");
        String raceTime = Json.str(s.data().file("marathon"), "raceTime");
        ZoneId zone = ZoneId.of(raceTime.substring(raceTime.lastIndexOf(' ') + 1));
        String start = HOUR_MINUTE.format(Instant.parse(Json.str(event, "startTime")).atZone(zone));
        StringBuilder body = new StringBuilder("Start " + start + ", " + Json.str(event, "eventInKm") + " km.");
        for (JsonElement c : event.getAsJsonArray("categories")) {
            JsonObject co = c.getAsJsonObject();
            body.append(' ').append(Json.text(co.get("name"), lang)).append(": record ").append(Json.str(co, "recordTime")).append('.');
        }
        return Reply.html(200, html(Json.text(event.get("name"), lang), body.toString()));
    }

    static Object doc(StubServer s, Req req) {
        String name = req.param("doc").replaceFirst("\\.pdf$", "");
        JsonObject doc = cms(s).getAsJsonObject("docs").getAsJsonObject(name);
        if (doc == null) return Reply.error(404, "No document " + name);
        List<List<String>> pages = new ArrayList<>();
        for (JsonElement p : doc.getAsJsonArray("pages")) {
            List<String> lines = new ArrayList<>();
            for (JsonElement l : p.getAsJsonArray()) lines.add(l.getAsString());
            pages.add(lines);
        }
        return new Reply(200, "application/pdf", pdf(Json.str(doc, "title"), pages));
    }

    /** The message for how far the runner has got: finished, on course (last split passed) or not started. */
    static Object motivational(StubServer s, Req req) {
        String lang = req.query("lang");
        JsonObject runner = s.data().runner(req.query("chipcode"));
        if (s.data().marathon(req.query("marathonName")) == null || runner == null) {
            return Reply.html(404, html("Not found", "No runner " + req.query("chipcode")));
        }
        String name = req.query("runnerName");
        if (name == null || name.isEmpty()) name = Json.str(runner, "firstName");
        JsonObject splits = runner.getAsJsonObject("splits");
        JsonObject texts = cms(s).getAsJsonObject("motivational");
        String text;
        if (splits.has("FINISH")) {
            text = Json.text(texts.get("finished"), lang).replace("{time}", splits.get("FINISH").getAsString());
        } else if (splits.size() > 0) {
            Map.Entry<String, JsonElement> last = null;
            for (Map.Entry<String, JsonElement> e : splits.entrySet()) last = e;
            text = Json.text(texts.get("on_course"), lang).replace("{split}", splitName(s, runner, last.getKey(), lang))
                    .replace("{time}", last.getValue().getAsString());
        } else {
            text = Json.text(texts.get("not_started"), lang);
        }
        return Reply.html(200, html(Json.text(s.data().file("marathon").get("title"), lang), text.replace("{name}", name)));
    }

    private static String splitName(StubServer s, JsonObject runner, String id, String lang) {
        JsonObject event = s.data().event(Json.str(runner, "event"));
        if (event != null) {
            for (JsonElement sp : event.getAsJsonArray("splits")) {
                if (id.equals(Json.str(sp.getAsJsonObject(), "id"))) return Json.text(sp.getAsJsonObject().get("name"), lang);
            }
        }
        return id;
    }

    static Object featuredBios(StubServer s, Req req) {
        String lang = req.query("lang");
        StringBuilder body = new StringBuilder();
        for (JsonElement b : cms(s).getAsJsonArray("bios")) {
            JsonObject bio = b.getAsJsonObject();
            JsonObject r = s.data().runner(Json.str(bio, "bib"));
            if (r == null) continue;
            JsonObject event = s.data().event(Json.str(r, "event"));
            body.append("<h3>").append(esc(Json.str(r, "firstName") + " " + Json.str(r, "lastName"))).append(" (")
                    .append(esc(Json.str(r, "bib"))).append(")</h3>\n<p>")
                    .append(esc(event == null ? "" : Json.text(event.get("name"), lang))).append(", ").append(esc(Json.str(r, "nation")))
                    .append("</p>\n<p>").append(esc(Json.text(bio.get("bio"), lang))).append("</p>\n");
        }
        return Reply.html(200, page("Featured bios", body.toString()));
    }

    private static String html(String heading, String text) {
        return page(heading, "<p>" + esc(text) + "</p>\n");
    }

    private static String page(String heading, String bodyHtml) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(heading) + "</title></head>\n<body><h1>" + esc(heading) + "</h1>\n" + bodyHtml + "</body></html>\n";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A plain PDF 1.4 file: catalog, page tree, Helvetica, and per page its object and text stream (the
     * title, then one line per entry); the cross-reference table gives each object's byte offset.
     * Only ASCII is written, so characters and bytes count alike.
     */
    static String pdf(String title, List<List<String>> pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 790 Td (").append(pdfText(title)).append(") Tj /F1 12 Tf");
            for (String line : pages.get(i)) text.append(" 0 -24 Td (").append(pdfText(line)).append(") Tj");
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.length());
            out.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    /** A PDF string literal's text: backslash and parentheses escaped, anything outside ASCII as '?'. */
    private static String pdfText(String s) {
        String ascii = new String(s.getBytes(StandardCharsets.US_ASCII), StandardCharsets.US_ASCII);
        return ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
