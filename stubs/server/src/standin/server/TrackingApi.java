/*
 * Stand-in for the app's back end: tracking area (BASE_URL_TRACKING_GENERIC).
 *   POST GenerateToken  MarathonName{marathonName, lang} -> TokenOutput{status{code,message}, token}
 *   POST SearchRunner           SearchRunnerRequest{searchKey, marathonName, tokenId, lang, typeValue}
 *                               -> RunnerParent{status, message, RunnerList[RunnerIndividual]}
 *                               typeValue "runner" (or none): name part, bib or chip code; "club", "charity",
 *                               "ito": that field contains the key. No match: status false with a message.
 *   POST FavouriteRunnerInfo    CheckpointInput{marathonName, flag, lang, tokenId, searchKey[{id, isVirtualRun}], unit}
 *                               -> CheckpointResult{status, message, currentTime, RunnerInfo[...]}: each asked
 *                               runner (by chip code or bib) with its splits so far, the splits still ahead
 *                               estimated at its average pace, progress, pace graph values and finish time.
 *   POST getDigitalCertificate  CertificateRequestBody{eventName, name, timetaken, marathonName}
 *                               -> CertificateResponse{code, certificate}: code "0" and the link of the
 *                               finisher's certificate page when name, event and finish time match a finisher.
 *   GET  certificate/{bib}      the certificate page (HTML) of a finisher.
 * Tokens are remembered in the Store; the tracking endpoints check tokenId against it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class TrackingApi {
    private TrackingApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("GenerateToken", req -> generateToken(s, req));
        r.post("SearchRunner", req -> searchRunner(s, req));
        r.post("FavouriteRunnerInfo", req -> favouriteRunnerInfo(s, req));
        r.post("getDigitalCertificate", req -> certificate(s, req));
        r.get("certificate/{bib}", req -> certificatePage(s, req));
    }

    static JsonObject generateToken(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String marathonName = Json.str(body, "marathonName");
        JsonObject out = new JsonObject();
        if (s.data().marathon(marathonName) == null) {
            out.add("status", Json.status("1", "Unknown marathon: " + marathonName));
            return out;
        }
        out.add("status", Json.ok());
        out.addProperty("token", s.store().issueToken(marathonName, Json.str(body, "lang")));
        return out;
    }

    static final double KM_PER_MILE = 1.609344;
    /** Clock times of day are given in the race's own zone (marathon.json raceTime is GMT+05:30). */
    private static final DateTimeFormatter TIME_OF_DAY =
            DateTimeFormatter.ofPattern("HH:mm:ss", Locale.UK).withZone(ZoneOffset.ofHoursMinutes(5, 30));

    /** Null when the marathon and token are good, else the message the app shows. */
    private static String check(StubServer s, JsonObject body) {
        if (s.data().marathon(Json.str(body, "marathonName")) == null) return "Unknown marathon: " + Json.str(body, "marathonName");
        if (!s.store().isToken(Json.str(body, "tokenId"))) return "Session expired, please try again";
        return null;
    }

    static JsonObject searchRunner(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "lang");
        String key = Json.str(body, "searchKey");
        String type = Json.str(body, "typeValue");
        type = type == null || type.isEmpty() ? "runner" : type.toLowerCase(Locale.ROOT);
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        out.add("RunnerList", list);
        String error = check(s, body);
        if (error == null && (key == null || key.trim().isEmpty())) error = "Search key is required";
        if (error == null && !type.matches("runner|club|charity|ito")) error = "Unknown search type: " + type;
        if (error != null) {
            out.addProperty("status", false);
            out.addProperty("message", error);
            return out;
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : s.data().runners()) {
            JsonObject r = e.getAsJsonObject();
            if (matches(r, type, k)) list.add(runnerIndividual(s, r, lang));
        }
        out.addProperty("status", !list.isEmpty());
        out.addProperty("message", list.isEmpty() ? "No runner found for \"" + key.trim() + "\"" : list.size() + " runners found");
        return out;
    }

    private static boolean matches(JsonObject r, String type, String k) {
        if (!"runner".equals(type)) {
            String v = Json.str(r, type);
            return v != null && v.toLowerCase(Locale.ROOT).contains(k);
        }
        if (k.equalsIgnoreCase(Json.str(r, "bib")) || k.equalsIgnoreCase(Json.str(r, "chipcode"))) return true;
        String name = (Json.str(r, "firstName") + " " + Json.str(r, "lastName")).toLowerCase(Locale.ROOT);
        for (String part : k.split("\\s+")) if (!name.contains(part)) return false;
        return true;
    }

    private static JsonObject runnerIndividual(StubServer s, JsonObject r, String lang) {
        JsonObject event = s.data().event(Json.str(r, "event"));
        JsonObject times = r.getAsJsonObject("splits");
        JsonObject o = new JsonObject();
        o.addProperty("name", Json.str(r, "firstName") + " " + Json.str(r, "lastName"));
        o.addProperty("firstName", Json.str(r, "firstName"));
        o.addProperty("lastName", Json.str(r, "lastName"));
        o.addProperty("shortName", Json.str(r, "firstName").substring(0, 1) + Json.str(r, "lastName").substring(0, 1));
        o.addProperty("bibNumber", Json.str(r, "bib"));
        o.addProperty("race_no", Json.str(r, "bib"));
        o.addProperty("chipcode", Json.str(r, "chipcode"));
        o.addProperty("gender", Json.str(r, "gender"));
        o.addProperty("age", Json.str(r, "age"));
        o.addProperty("nation", Json.str(r, "nation"));
        o.addProperty("city", Json.str(r, "city"));
        o.addProperty("event", Json.text(event.get("name"), lang));
        o.addProperty("category", Json.str(r, "category"));
        for (String f : new String[]{"club", "charity", "ito"}) {
            String v = Json.str(r, f);
            o.addProperty(f, v == null || v.isEmpty() ? "N/A" : v);
        }
        o.addProperty("finishTime", times.has("FINISH") ? Json.str(times, "FINISH") : "");
        o.addProperty("isVirtualRun", false);
        return o;
    }

    static JsonObject favouriteRunnerInfo(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "lang");
        boolean miles = "mile".equalsIgnoreCase(Json.str(body, "unit"));
        JsonObject out = new JsonObject();
        out.addProperty("currentTime", Times.PLAIN.format(Times.now()));
        JsonArray list = new JsonArray();
        String error = check(s, body);
        JsonArray keys = body.has("searchKey") && body.get("searchKey").isJsonArray() ? body.getAsJsonArray("searchKey") : new JsonArray();
        if (error == null && keys.isEmpty()) error = "No runners asked for";
        if (error == null) {
            for (JsonElement k : keys) {
                JsonObject r = k.isJsonObject() ? s.data().runner(Json.str(k.getAsJsonObject(), "id")) : null;
                if (r != null) list.add(runnerInfo(s, r, lang, miles));
            }
            if (list.isEmpty()) error = "No data for the runners asked for";
        }
        out.addProperty("status", error == null);
        out.addProperty("message", error == null ? list.size() + " runners" : error);
        out.add("RunnerInfo", list);
        return out;
    }

    /** A runner's live record: splits passed (estimation "false"), splits ahead at the pace so far ("true"). */
    private static JsonObject runnerInfo(StubServer s, JsonObject r, String lang, boolean miles) {
        JsonObject event = s.data().event(Json.str(r, "event"));
        JsonObject times = r.getAsJsonObject("splits");
        double courseKm = Double.parseDouble(Json.str(event, "eventInKm"));
        Instant start = Instant.parse(Json.str(event, "startTime")).plusSeconds(seconds(Json.str(r, "waveOffset")));
        JsonObject o = runnerIndividual(s, r, lang);
        JsonArray checkpoints = new JsonArray();
        JsonArray splitValues = new JsonArray();
        JsonArray paceValues = new JsonArray();
        JsonArray netTimes = new JsonArray();
        String lastName = "N/A";
        long lastSecs = 0;
        double lastKm = 0;
        long prevSecs = 0;
        double prevKm = 0;
        for (JsonElement sp : event.getAsJsonArray("splits")) {
            JsonObject split = sp.getAsJsonObject();
            String t = Json.str(times, Json.str(split, "id"));
            if (t == null) continue;
            double km = split.get("km").getAsDouble();
            long secs = seconds(t);
            checkpoints.add(checkpoint(split, lang, secs, start, secs - prevSecs, km - prevKm, false));
            splitValues.add(String.format(Locale.UK, "%.1f", miles ? km / KM_PER_MILE : km));
            paceValues.add(pace(secs - prevSecs, km - prevKm, miles));
            netTimes.add(t);
            lastName = "FINISH".equals(Json.str(split, "id")) ? "Finish" : Json.text(split.get("name"), lang);
            lastSecs = secs;
            lastKm = km;
            prevSecs = secs;
            prevKm = km;
        }
        boolean finished = times.has("FINISH");
        long finishSecs = lastKm > 0 ? Math.round(lastSecs * courseKm / lastKm) : 0;
        if (lastKm > 0 && !finished) {
            // the splits still ahead, at the average pace so far
            for (JsonElement sp : event.getAsJsonArray("splits")) {
                JsonObject split = sp.getAsJsonObject();
                double km = split.get("km").getAsDouble();
                if (km <= lastKm) continue;
                long secs = Math.round(lastSecs * km / lastKm);
                checkpoints.add(checkpoint(split, lang, secs, start, secs - prevSecs, km - prevKm, true));
                prevSecs = secs;
                prevKm = km;
            }
        }
        // the app reads statusCode "F" as finished (physical and virtual results); NS not started, S started
        String status = lastKm == 0 ? "NS" : finished ? "F" : "S";
        o.addProperty("statusCode", status);
        o.addProperty("lastCrossed", lastName);
        o.addProperty("time", lastKm == 0 ? "N/A" : clock(lastSecs));
        o.addProperty("elapsedTime", clock(lastSecs));
        o.addProperty("lastLocationUpdateTime", lastKm == 0 ? "" : Times.PLAIN.format(start.plusSeconds(lastSecs)));
        o.addProperty("lastPointCrossedClockTime", lastKm == 0 ? "" : TIME_OF_DAY.format(start.plusSeconds(lastSecs)));
        o.addProperty("timeOfDay", lastKm == 0 ? "" : TIME_OF_DAY.format(start.plusSeconds(lastSecs)));
        o.addProperty("startTime", TIME_OF_DAY.format(start));
        o.addProperty("activeTime", Times.ISO.format(start));
        o.addProperty("endTime", finished ? Times.ISO.format(start.plusSeconds(lastSecs)) : "");
        o.addProperty("predictedFinishTime", lastKm == 0 ? "--:--:--" : clock(finishSecs));
        o.addProperty("predictedFinishTimeOfDay", lastKm == 0 ? "--:--:--" : TIME_OF_DAY.format(start.plusSeconds(finishSecs)));
        o.addProperty("percentCompleted", String.format(Locale.UK, "%.1f", lastKm * 100 / courseKm));
        o.addProperty("EventInKm", Json.str(event, "eventInKm"));
        o.addProperty("distance", String.format(Locale.UK, "%.1f", miles ? lastKm / KM_PER_MILE : lastKm));
        o.addProperty("avgKMPace", pace(lastSecs, lastKm, false));
        o.addProperty("avgMilePace", pace(lastSecs, lastKm, true));
        o.addProperty("lastKMPace", paceValues.isEmpty() || miles ? pace(lastSecs, lastKm, false) : paceValues.get(paceValues.size() - 1).getAsString());
        o.addProperty("lastMilePace", pace(lastSecs, lastKm, true));
        o.add("checkPoint", checkpoints);
        o.add("splitValues", splitValues);
        o.add("paceValues", paceValues);
        o.add("netTimeValues", netTimes);
        o.addProperty("estimationFlag", lastKm > 0 && !finished);
        o.addProperty("viewOnMap", lastKm > 0);
        o.addProperty("viewPhotos", finished);
        o.addProperty("shareResults", finished);
        o.addProperty("createCard", true);
        o.addProperty("viewCard", false);
        o.addProperty("shareBib", true);
        o.addProperty("victoryClick", finished);
        o.addProperty("shareTracking", true);
        o.addProperty("spectatorGuide", GuideApi.offered(s, r));
        o.addProperty("probios", false);
        o.addProperty("idPerson", Json.str(r, "bib"));
        return o;
    }

    private static JsonObject checkpoint(JsonObject split, String lang, long secs, Instant start, long segSecs, double segKm, boolean estimated) {
        JsonObject c = new JsonObject();
        c.addProperty("split", Json.text(split.get("name"), lang));
        c.addProperty("time", clock(secs));
        c.addProperty("timeOfDay", TIME_OF_DAY.format(start.plusSeconds(secs)));
        c.addProperty("pace", pace(segSecs, segKm, false));
        c.addProperty("paceInMiles", pace(segSecs, segKm, true));
        c.addProperty("estimation", String.valueOf(estimated));
        return c;
    }

    static JsonObject certificate(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        JsonObject out = new JsonObject();
        if (s.data().marathon(Json.str(body, "marathonName")) == null) {
            out.addProperty("code", "1");
            return out;
        }
        for (JsonElement e : s.data().runners()) {
            JsonObject r = e.getAsJsonObject();
            JsonObject event = s.data().event(Json.str(r, "event"));
            String finish = Json.str(r.getAsJsonObject("splits"), "FINISH");
            boolean sameEvent = Json.str(body, "eventName") != null && (Json.str(body, "eventName").equalsIgnoreCase(Json.str(event, "apiName"))
                    || Json.str(body, "eventName").equals(Json.text(event.get("name"), "en"))
                    || Json.str(body, "eventName").equals(Json.text(event.get("name"), "sv")));
            if (finish != null && sameEvent && finish.equals(Json.str(body, "timetaken"))
                    && (Json.str(r, "firstName") + " " + Json.str(r, "lastName")).equalsIgnoreCase(Json.str(body, "name"))) {
                out.addProperty("code", "0");
                out.addProperty("certificate", s.baseUrl() + "tracking/certificate/" + Json.str(r, "bib"));
                return out;
            }
        }
        out.addProperty("code", "1");
        return out;
    }

    static Object certificatePage(StubServer s, Req req) {
        JsonObject r = s.data().runner(req.param("bib"));
        String finish = r == null ? null : Json.str(r.getAsJsonObject("splits"), "FINISH");
        if (finish == null) return Reply.error(404, "No certificate for " + req.param("bib"));
        JsonObject event = s.data().event(Json.str(r, "event"));
        return Reply.html(200, "<html><body><h1>" + Json.text(s.data().file("marathon").get("title"), "en") + "</h1><p>"
                + Json.str(r, "firstName") + " " + Json.str(r, "lastName") + " (bib " + Json.str(r, "bib") + ") finished the "
                + Json.text(event.get("name"), "en") + " in " + finish + ".</p></body></html>");
    }

    private static long seconds(String hms) {
        String[] p = hms.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    private static String clock(long secs) {
        return String.format(Locale.UK, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    /** Minutes and seconds per km (or per mile) over a stretch: "04:52". */
    private static String pace(long secs, double km, boolean miles) {
        if (km <= 0) return "00:00";
        long p = Math.round(secs / (miles ? km / KM_PER_MILE : km));
        return String.format(Locale.UK, "%02d:%02d", p / 60, p % 60);
    }
}
