/*
 * Stand-in for the app's back end: leaderboard and race-ambassador area.
 *   POST LeaderBoardInfo  LeaderboardRequestBody{checkPoint, eventId, categoryId, marathonName, tokenId, language}
 *                         -> LeaderboardResponseBean{status, currentSplit, result[{gender, list[RunnerIndividual]}]}
 *                         The runners of the event (and category) ranked by their time at the split; no
 *                         checkPoint = the furthest split any of them has reached.
 *   POST RaceAmbassador   CheckpointInput{marathonName, lang, tokenId, unit}
 *                         -> CheckpointResult{status, message, currentTime, RunnerInfo[...]}
 *                         The runners named in ambassadors.json with their last split, progress and splits.
 * Both check tokenId against the tokens GenerateToken issued.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LeaderboardApi {
    private static final int TOP = 10;
    private static final double KM_PER_MILE = 1.609344;

    private LeaderboardApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("LeaderBoardInfo", req -> leaderboard(s, req));
        r.post("RaceAmbassador", req -> ambassadors(s, req));
    }

    static JsonObject leaderboard(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "language");
        JsonObject out = new JsonObject();
        out.add("result", new JsonArray());
        String error = check(s, body);
        JsonObject event = s.data().event(Json.str(body, "eventId"));
        if (error == null && event == null) error = "Unknown event: " + Json.str(body, "eventId");
        String categoryId = Json.str(body, "categoryId");
        JsonObject category = category(event, categoryId);
        if (error == null && categoryId != null && category == null) error = "Unknown category: " + categoryId;
        if (error != null) {
            out.add("status", Json.status("1", error));
            return out;
        }
        List<JsonObject> runners = new ArrayList<>();
        for (JsonElement e : s.data().runners()) {
            JsonObject r = e.getAsJsonObject();
            if (Json.str(event, "apiName").equals(Json.str(r, "event"))
                    && (categoryId == null || categoryId.equals(Json.str(r, "category")))) runners.add(r);
        }
        JsonArray splits = event.getAsJsonArray("splits");
        String split = Json.str(body, "checkPoint");
        if (split == null || split.isEmpty()) split = furthestSplit(splits, runners);
        JsonObject splitObj = split == null ? null : byId(splits, split);
        if (split != null && splitObj == null) {
            out.add("status", Json.status("1", "Unknown checkpoint: " + split));
            return out;
        }
        final String at = split;
        runners.removeIf(r -> at == null || !r.getAsJsonObject("splits").has(at));
        if (runners.isEmpty()) {
            out.add("status", Json.status("1", "No results yet for " + Json.text(event.get("name"), lang)
                    + (category == null ? "" : " " + Json.text(category.get("name"), lang))));
            return out;
        }
        runners.sort(Comparator.comparingLong(r -> seconds(Json.str(r.getAsJsonObject("splits"), at))));
        // one section per gender; a category already names one, so its name titles the section
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject r : runners) {
            String title = category != null ? Json.text(category.get("name"), lang) : Json.str(r, "gender");
            JsonArray list = sections.computeIfAbsent(title, k -> new JsonArray());
            if (list.size() < TOP) list.add(runnerIndividual(r, Json.str(r.getAsJsonObject("splits"), at)));
        }
        JsonArray result = new JsonArray();
        sections.forEach((title, list) -> {
            JsonObject section = new JsonObject();
            section.addProperty("gender", title);
            section.add("list", list);
            result.add(section);
        });
        out.add("status", Json.ok());
        out.addProperty("currentSplit", split);
        out.add("result", result);
        return out;
    }

    static JsonObject ambassadors(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "lang");
        boolean miles = "mile".equalsIgnoreCase(Json.str(body, "unit"));
        JsonObject out = new JsonObject();
        out.addProperty("currentTime", Times.PLAIN.format(Times.now()));
        String error = check(s, body);
        if (error != null) {
            out.addProperty("status", false);
            out.addProperty("message", error);
            return out;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data().file("ambassadors").getAsJsonArray("ambassadors")) {
            JsonObject r = s.data().runner(Json.str(e.getAsJsonObject(), "bib"));
            if (r != null) list.add(runnerInfo(s, r, lang, miles));
        }
        out.addProperty("status", true);
        out.addProperty("message", list.size() + " race ambassadors");
        out.add("RunnerInfo", list);
        return out;
    }

    /** Null when the marathon and token are good, else the message. */
    private static String check(StubServer s, JsonObject body) {
        if (s.data().marathon(Json.str(body, "marathonName")) == null) return "Unknown marathon: " + Json.str(body, "marathonName");
        if (!s.store().isToken(Json.str(body, "tokenId"))) return "Invalid token";
        return null;
    }

    private static JsonObject category(JsonObject event, String id) {
        return event == null || id == null ? null : byId(event.getAsJsonArray("categories"), id);
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** The last split of the event, in course order, that at least one of the runners has passed. */
    private static String furthestSplit(JsonArray splits, List<JsonObject> runners) {
        String furthest = null;
        for (JsonElement sp : splits) {
            String id = Json.str(sp.getAsJsonObject(), "id");
            for (JsonObject r : runners) if (r.getAsJsonObject("splits").has(id)) furthest = id;
        }
        return furthest;
    }

    private static JsonObject runnerIndividual(JsonObject r, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("name", Json.str(r, "firstName") + " " + Json.str(r, "lastName"));
        o.addProperty("firstName", Json.str(r, "firstName"));
        o.addProperty("lastName", Json.str(r, "lastName"));
        o.addProperty("shortName", initials(r));
        o.addProperty("bibNumber", Json.str(r, "bib"));
        o.addProperty("chipcode", Json.str(r, "chipcode"));
        o.addProperty("gender", Json.str(r, "gender"));
        o.addProperty("age", Json.str(r, "age"));
        o.addProperty("nation", Json.str(r, "nation"));
        o.addProperty("city", Json.str(r, "city"));
        o.addProperty("club", Json.str(r, "club"));
        o.addProperty("charity", Json.str(r, "charity"));
        o.addProperty("event", Json.str(r, "event"));
        o.addProperty("category", Json.str(r, "category"));
        o.addProperty("time", time);
        o.addProperty("finishTime", time);
        o.addProperty("isVirtualRun", false);
        return o;
    }

    /** A runner's tracking record: last split passed, its time, the share of the course done and each split. */
    private static JsonObject runnerInfo(StubServer s, JsonObject r, String lang, boolean miles) {
        JsonObject event = s.data().event(Json.str(r, "event"));
        JsonObject times = r.getAsJsonObject("splits");
        double courseKm = Double.parseDouble(Json.str(event, "eventInKm"));
        Instant start = Instant.parse(Json.str(event, "startTime")).plusSeconds(seconds(Json.str(r, "waveOffset")));
        JsonObject o = runnerIndividual(r, "");
        o.addProperty("EventInKm", Json.str(event, "eventInKm"));
        o.addProperty("startTime", Times.ISO.format(start));
        o.addProperty("statusCode", times.size() == 0 ? "0" : times.has("FINISH") ? "2" : "1");
        JsonArray checkpoints = new JsonArray();
        String lastName = "NA";
        String lastTime = "";
        double lastKm = 0;
        for (JsonElement sp : event.getAsJsonArray("splits")) {
            JsonObject split = sp.getAsJsonObject();
            String t = Json.str(times, Json.str(split, "id"));
            if (t == null) continue;
            double km = split.get("km").getAsDouble();
            long secs = seconds(t);
            JsonObject c = new JsonObject();
            c.addProperty("split", Json.text(split.get("name"), lang));
            c.addProperty("time", t);
            c.addProperty("timeOfDay", Times.PLAIN.format(start.plusSeconds(secs)));
            c.addProperty("pace", clock(Math.round(secs / km)));
            c.addProperty("paceInMiles", clock(Math.round(secs / (km / KM_PER_MILE))));
            checkpoints.add(c);
            lastName = Json.text(split.get("name"), lang);
            lastTime = t;
            lastKm = km;
        }
        o.addProperty("lastCrossed", lastName);
        o.addProperty("time", lastTime);
        o.addProperty("elapsedTime", lastTime);
        o.addProperty("percentCompleted", String.valueOf(Math.round(lastKm * 100 / courseKm)));
        o.addProperty("distance", String.format(java.util.Locale.UK, "%.1f", miles ? lastKm / KM_PER_MILE : lastKm));
        o.add("checkPoint", checkpoints);
        o.addProperty("viewOnMap", true);
        o.addProperty("viewPhotos", times.has("FINISH"));
        return o;
    }

    private static String initials(JsonObject r) {
        return Json.str(r, "firstName").substring(0, 1) + Json.str(r, "lastName").substring(0, 1);
    }

    private static long seconds(String hms) {
        if (hms == null) return Long.MAX_VALUE;
        String[] p = hms.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    private static String clock(long secs) {
        Duration d = Duration.ofSeconds(secs);
        return String.format(java.util.Locale.UK, "%02d:%02d:%02d", d.toHours(), d.toMinutesPart(), d.toSecondsPart());
    }
}
