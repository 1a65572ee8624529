/*
 * Stand-in for the app's back end: common area (BASE_URL_COMMON, BASE_URL_MASTERDATA,
 * BASE_URL_FUN_FACT). Start-time and home-screen endpoints:
 *   POST Time             MasterDataRequestBody{lang, marathonName}
 *                         -> Timer{status, time, raceTime, dataList[{tag_name, value}]}
 *   POST MasterData       MasterDataRequestBody{lang, marathonName} -> MasterData{status, masterData[...]}
 *   POST DownloadCount    Download{uid, platform, deviceinfo, version, OSVersion, region, isParticipant,
 *                         marathonName} -> Status{code, message}
 *   POST funFactOfTheDay  FunFactRequestBody{marathonName} (+ optional lang) -> Funfactresponse{status, data{tag_name, value}}
 * Status code "0" is success (the app checks it as a string).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the handlers of four POST routes, wired up in register. Three of them, Time, MasterData
 * and DownloadCount, reject a marathon that s.data() does not know with status code "1" and a
 * message rather than an HTTP error; funFactOfTheDay instead compares against the name in
 * funfacts.json.
 */
final class CommonApi {
    private CommonApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("Time", req -> time(s, req));
        r.post("MasterData", req -> masterData(s, req));
        r.post("DownloadCount", req -> downloadCount(s, req));
        r.post("funFactOfTheDay", req -> funFact(s, req));
    }

    /** Current server time, the marathon's race time and the module tag/value list. */
    static JsonObject time(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        JsonObject marathon = s.data().marathon(Json.str(body, "marathonName"));
        JsonObject out = new JsonObject();
        // The time is added before the marathon check, so even the failure reply carries the
        // current server time.
        out.addProperty("time", Times.PLAIN.format(Times.now()));
        if (marathon == null) {
            out.add("status", Json.status("1", "Unknown marathon: " + Json.str(body, "marathonName")));
            return out;
        }
        out.add("status", Json.ok());
        out.addProperty("raceTime", Json.str(marathon, "raceTime"));
        // The tag list is rebuilt on every call, so the filled-in values follow this instance's
        // base URL, public key and survey questions.
        out.add("dataList", modules(s));
        return out;
    }

    /** modules.json with {base}, {public_key} and {survey} (the survey questions) filled in for this instance. */
    static JsonArray modules(StubServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data().file("modules").getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("tag_name", Json.str(t, "tag_name"));
            // Every tag value goes through all three replacements, and a value without a
            // placeholder comes out unchanged. SurveyApi.questionsJson(s) is computed for each
            // tag, even when the value has no {survey}.
            m.addProperty("value", Json.str(t, "value")
                    .replace("{base}", s.baseUrl())
                    .replace("{public_key}", s.crypto().publicKeyPem())
                    .replace("{survey}", SurveyApi.questionsJson(s)));
            list.add(m);
        }
        return list;
    }

    /** The marathon's events with their categories and splits, names in the requested language. */
    static JsonObject masterData(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "lang");
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        // An unknown marathon still gets an empty masterData array beside code "1", so the reply
        // has the same shape either way.
        if (s.data().marathon(Json.str(body, "marathonName")) == null) {
            out.add("status", Json.status("1", "Unknown marathon: " + Json.str(body, "marathonName")));
            out.add("masterData", list);
            return out;
        }
        // The events are not filtered by marathon: once the name is known, every event in the data
        // is returned.
        for (JsonElement e : s.data().events()) {
            JsonObject ev = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("eventName", Json.text(ev.get("name"), lang));
            d.addProperty("apiName", Json.str(ev, "apiName"));
            d.addProperty("eventId", Json.str(ev, "eventId"));
            d.addProperty("leaderBoard", Json.str(ev, "leaderBoard"));
            JsonArray cats = new JsonArray();
            for (JsonElement c : ev.getAsJsonArray("categories")) {
                JsonObject co = c.getAsJsonObject();
                JsonObject cd = new JsonObject();
                cd.addProperty("id", Json.str(co, "id"));
                cd.addProperty("name", Json.text(co.get("name"), lang));
                // A category's raceId is its parent event's eventId, not a field of the category
                // itself.
                cd.addProperty("raceId", Json.str(ev, "eventId"));
                cd.addProperty("recordTime", Json.str(co, "recordTime"));
                cd.addProperty("recordName", Json.str(co, "recordName"));
                cats.add(cd);
            }
            d.add("categoryDetails", cats);
            JsonArray splits = new JsonArray();
            for (JsonElement sp : ev.getAsJsonArray("splits")) {
                JsonObject so = sp.getAsJsonObject();
                JsonObject sd = new JsonObject();
                sd.addProperty("id", Json.str(so, "id"));
                sd.addProperty("name", Json.text(so.get("name"), lang));
                splits.add(sd);
            }
            d.add("splitDetails", splits);
            d.addProperty("eventInKm", Json.str(ev, "eventInKm"));
            list.add(d);
        }
        out.add("status", Json.ok());
        out.add("masterData", list);
        return out;
    }

    /** Counts the device's download report (per uid) and says how many it has made. */
    static Object downloadCount(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String uid = Json.str(body, "uid");
        // A missing or empty uid is an HTTP 400, checked before the marathon so that nothing is
        // stored.
        if (uid == null || uid.isEmpty()) return Reply.error(400, "uid is required");
        if (s.data().marathon(Json.str(body, "marathonName")) == null) {
            return Json.status("1", "Unknown marathon: " + Json.str(body, "marathonName"));
        }
        // The whole request body is kept in the downloads list before the count is read. The
        // message then adds a plural "s" only where the count is not 1, for example "(2 reports, 1
        // device)".
        s.store().list("downloads").add(body);
        int n = s.store().countDownload(uid);
        return Json.status("0", "Download recorded for " + uid + " (" + n + " report" + (n == 1 ? "" : "s")
                + ", " + s.store().devices() + " device" + (s.store().devices() == 1 ? "" : "s") + ")");
    }

    /** Today's fun fact: the facts for the language (else English) taken in turn by day of year. */
    static JsonObject funFact(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String marathonName = Json.str(body, "marathonName");
        String lang = Json.str(body, "lang");
        // A lang in the body wins, and the lang query parameter is used only when the body has
        // none.
        if (lang == null) lang = req.query("lang");
        JsonObject out = new JsonObject();
        JsonObject file = s.data().file("funfacts");
        // The match against funfacts.json's single marathonName is case-insensitive, and a missing
        // name always fails.
        if (marathonName == null || !marathonName.equalsIgnoreCase(Json.str(file, "marathonName"))) {
            out.add("status", Json.status("1", "No fun facts for " + marathonName));
            return out;
        }
        // Without a lang, English is used. A language with no facts falls back to English, and if
        // English has none either, the reply is code "1".
        List<JsonObject> facts = factsIn(file, lang == null ? "en" : lang);
        if (facts.isEmpty()) facts = factsIn(file, "en");
        if (facts.isEmpty()) {
            out.add("status", Json.status("1", "No fun facts"));
            return out;
        }
        // The fact changes at UTC midnight and cycles through the list. getDayOfYear runs from 1,
        // so with 3 facts, 1 January gives 1 % 3 = 1, the second fact, and day 45 gives 0, the
        // first fact.
        int day = LocalDate.now(ZoneOffset.UTC).getDayOfYear();
        JsonObject fact = facts.get(day % facts.size());
        JsonObject data = new JsonObject();
        // The fact's id and text are sent in the same tag_name/value shape as the entries of
        // Time's dataList.
        data.addProperty("tag_name", Json.str(fact, "id"));
        data.addProperty("value", Json.str(fact, "text"));
        out.add("status", Json.ok());
        out.add("data", data);
        return out;
    }

    /**
     * The facts keep their file order, and the lang match is case-insensitive. A fact without a
     * lang never matches, because equalsIgnoreCase(null) is false.
     */
    private static List<JsonObject> factsIn(JsonObject file, String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : file.getAsJsonArray("facts")) {
            if (lang.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "lang"))) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
