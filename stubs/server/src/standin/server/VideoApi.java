/*
 * Stand-in for the app's back end: race videos, from videos.json (BASE_URL_COMMON).
 *   POST areYouReady        WatchLiveRequest{marathonName, lang, module}
 *                           -> WatchLiveData{status, areYouReady[{video_link, title, content, views}]}
 *                           the preparation videos in the asked language (else English), in their order.
 *   POST RaceDayHighlights  RaceHighLightRequest{marathonName, lang}
 *                           -> RaceHighLightData{status, raceDayHighlights[{video_link, title, year, views, thumbnail}]}
 *                           newest year first, then the most viewed; titles in the asked language.
 * Status code "0" is success; an unknown marathon answers status "1" with a message.
 * The live-stream windows (openAPI/timer) come from marathon.json's virtualRun.eventTime (VrApi).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VideoApi {
    private VideoApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("areYouReady", req -> areYouReady(s, req));
        r.post("RaceDayHighlights", req -> highlights(s, req));
    }

    private static JsonObject file(StubServer s, JsonObject body, JsonObject out) {
        JsonObject f = s.data().file("videos");
        String name = Json.str(body, "marathonName");
        if (name == null || !name.equalsIgnoreCase(Json.str(f, "marathonName"))) {
            out.add("status", Json.status("1", "No videos for " + name));
            return null;
        }
        return f;
    }

    static JsonObject areYouReady(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        JsonObject out = new JsonObject();
        JsonObject f = file(s, body, out);
        if (f == null) return out;
        String lang = Json.str(body, "lang");
        List<JsonObject> videos = inLang(f, lang == null ? "en" : lang);
        if (videos.isEmpty()) videos = inLang(f, "en");
        videos.sort(Comparator.comparingInt(v -> v.get("order").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject o = new JsonObject();
            o.addProperty("video_link", s.baseUrl() + "videos/" + Json.str(v, "file"));
            o.addProperty("title", Json.str(v, "title"));
            o.addProperty("content", Json.str(v, "content"));
            o.addProperty("views", Json.str(v, "views"));
            list.add(o);
        }
        out.add("status", Json.ok());
        out.add("areYouReady", list);
        return out;
    }

    private static List<JsonObject> inLang(JsonObject f, String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("areYouReady")) {
            if (lang.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "lang"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject highlights(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        JsonObject out = new JsonObject();
        JsonObject f = file(s, body, out);
        if (f == null) return out;
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("highlights")) videos.add(e.getAsJsonObject());
        videos.sort(Comparator.comparing((JsonObject v) -> Json.str(v, "year")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject v) -> Long.parseLong(Json.str(v, "views"))).reversed()));
        JsonArray list = new JsonArray();
        for (JsonObject v : videos) {
            String file = Json.str(v, "file");
            JsonObject o = new JsonObject();
            o.addProperty("video_link", s.baseUrl() + "videos/" + file);
            o.addProperty("title", Json.text(v.get("title"), Json.str(body, "lang")));
            o.addProperty("year", Json.str(v, "year"));
            o.addProperty("views", Json.str(v, "views"));
            o.addProperty("thumbnail", s.baseUrl() + "videos/" + file.replace(".mp4", ".jpg"));
            list.add(o);
        }
        out.add("status", Json.ok());
        out.add("raceDayHighlights", list);
        return out;
    }
}
