/*
 * Stand-in for the app's back end: following virtual runners (VR_BASE_URL, generic and London).
 *   GET user/search/{key}          -> VRSearchResponce{status, message, RunnerList:[VRUser]}: the virtual
 *        runners of vrrunners.json (isVirtualRun true) whose bib equals the key or whose name contains
 *        every word of it (case-insensitive); a key under 2 characters is answered 400.
 *   GET location/get?runners=a,b   -> VRCheckPointResult{status, currentTime, runnerinfo:[RunnerInfo]}: for
 *        each asked bib its run so far: distance, percent of the event, elapsed time, average pace, and
 *        per split (split km, pace m:ss, net time) for the graph and split table. The run is the one the
 *        app stored through VrRunApi (VrRunApi.run: its posted splits), else the runner's "run" in
 *        vrrunners.json {startTime, checkpoints:[{distance (m), elapsed (H:mm:ss)}]}; a run cleared with
 *        location/clearRunData (state NS) has no checkpoints. Unknown bibs are left out.
 * Neither call carries a session; a "token" header, when one is sent, must be live (VrAuthApi.session).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Locale;

final class VrTrackApi {
    private VrTrackApi() {
    }

    static void register(Router r, StubServer s) {
        r.get("user/search/{key}", req -> search(s, req));
        r.get("location/get", req -> location(s, req));
    }

    /** A token header that is sent but not live is refused; no header is the app's ordinary call. */
    private static boolean refused(StubServer s, Req req) {
        return req.header("token") != null && VrAuthApi.session(s, req) == null;
    }

    private static JsonArray virtualRunners(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data().file("vrrunners").getAsJsonArray("runners")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("isVirtualRun") && r.get("isVirtualRun").getAsBoolean()) out.add(r);
        }
        return out;
    }

    static Object search(StubServer s, Req req) {
        if (refused(s, req)) return VrAuthApi.unauthorized();
        String key = req.param("key") == null ? "" : req.param("key").trim().toLowerCase(Locale.ROOT);
        if (key.length() < 2) return Reply.error(400, "Please enter at least 2 characters of a name or bib");
        JsonArray list = new JsonArray();
        for (JsonElement e : virtualRunners(s)) {
            JsonObject r = e.getAsJsonObject();
            String name = Json.str(r, "name").toLowerCase(Locale.ROOT);
            boolean match = key.equalsIgnoreCase(Json.str(r, "bib"));
            if (!match) {
                match = true;
                for (String word : key.split("\\s+")) match &= name.contains(word);
            }
            if (match) list.add(user(r));
        }
        JsonObject o = VrAuthApi.status(true, list.size() + " runner(s) found");
        o.add("RunnerList", list);
        return o;
    }

    private static JsonObject user(JsonObject r) {
        String name = Json.str(r, "name");
        String[] parts = name.split(" ", 2);
        JsonObject u = new JsonObject();
        u.addProperty("bibNumber", Json.str(r, "bib"));
        u.addProperty("firstName", parts[0]);
        u.addProperty("lastName", parts.length > 1 ? parts[1] : "");
        u.addProperty("name", name);
        u.addProperty("shortName", initials(name));
        for (String k : new String[]{"gender", "nation", "event", "chipcode", "eventInKm"}) u.addProperty(k, Json.str(r, k));
        return u;
    }

    private static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String w : name.split(" ")) if (!w.isEmpty()) b.append(Character.toUpperCase(w.charAt(0)));
        return b.toString();
    }

    static Object location(StubServer s, Req req) {
        if (refused(s, req)) return VrAuthApi.unauthorized();
        String asked = req.query("runners");
        if (asked == null || asked.isBlank()) return Reply.error(400, "No runners asked");
        JsonArray infos = new JsonArray();
        for (String bib : asked.split(",")) {
            JsonObject r = VrAuthApi.runner(s, bib.trim());
            if (r == null || !bib.trim().equalsIgnoreCase(Json.str(r, "bib"))) continue;
            infos.add(runnerInfo(s, r));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("currentTime", Instant.now().toString());
        o.add("runnerinfo", infos);
        return o;
    }

    /**
     * The runner's checkpoints: none once the run is cleared (NS); the splits the app posted to
     * VrRunApi (split/add: totalDistanceTillSplit m, activeTimeOfSplit ms) when it stored a run; else
     * the run of the data file.
     */
    static JsonArray checkpoints(StubServer s, JsonObject runner) {
        if ("NS".equals(VrAuthApi.runStatus(s, runner))) return new JsonArray();
        JsonObject stored = VrRunApi.run(s, Json.str(runner, "email"));
        if (stored != null && stored.has("splits") && stored.getAsJsonObject("splits").size() > 0) {
            java.util.TreeMap<Integer, JsonObject> ordered = new java.util.TreeMap<>();
            for (java.util.Map.Entry<String, JsonElement> e : stored.getAsJsonObject("splits").entrySet()) {
                ordered.put((int) Double.parseDouble(e.getKey()), e.getValue().getAsJsonObject());
            }
            JsonArray out = new JsonArray();
            long ms = 0;
            for (JsonObject split : ordered.values()) {
                ms += (long) Double.parseDouble(Json.str(split, "activeTimeOfSplit"));
                JsonObject c = new JsonObject();
                c.addProperty("distance", Double.parseDouble(Json.str(split, "totalDistanceTillSplit")));
                c.addProperty("elapsed", clock(ms / 1000));
                out.add(c);
            }
            return out;
        }
        JsonObject run = runner.getAsJsonObject("run");
        return run == null ? new JsonArray() : run.getAsJsonArray("checkpoints");
    }

    /** When the run began: the stored run's run/begin, else the data file's run. */
    private static String startTime(StubServer s, JsonObject runner) {
        JsonObject stored = VrRunApi.run(s, Json.str(runner, "email"));
        if (stored != null && stored.has("begin")) return Json.str(stored.getAsJsonObject("begin"), "startTime");
        JsonObject run = runner.getAsJsonObject("run");
        return run == null ? null : Json.str(run, "startTime");
    }

    private static JsonObject runnerInfo(StubServer s, JsonObject r) {
        JsonArray cps = checkpoints(s, r);
        double eventM = Double.parseDouble(Json.str(r, "eventInKm")) * 1000;
        JsonArray splits = new JsonArray(), paces = new JsonArray(), nets = new JsonArray();
        double lastM = 0;
        long lastSec = 0;
        for (JsonElement e : cps) {
            JsonObject c = e.getAsJsonObject();
            double m = c.get("distance").getAsDouble();
            long sec = seconds(Json.str(c, "elapsed"));
            splits.add(trim(m / 1000));
            paces.add(pace((sec - lastSec) / ((m - lastM) / 1000)));
            nets.add(Json.str(c, "elapsed"));
            lastM = m;
            lastSec = sec;
        }
        boolean finished = lastM >= eventM;
        JsonObject i = new JsonObject();
        i.addProperty("isVirtualRun", true);
        for (String k : new String[]{"name", "gender", "nation", "event", "chipcode"}) i.addProperty(k, Json.str(r, k));
        i.addProperty("bibNumber", Json.str(r, "bib"));
        i.addProperty("shortName", initials(Json.str(r, "name")));
        i.addProperty("EventInKm", Json.str(r, "eventInKm"));
        i.addProperty("statusCode", cps.size() == 0 ? "NS" : finished ? "F" : "S");
        i.addProperty("distance", cps.size() == 0 ? "NA" : String.valueOf((long) lastM));
        i.addProperty("percentCompleted", String.valueOf(Math.min(100, Math.round(lastM * 1000 / eventM) / 10.0)));
        i.addProperty("elapsedTime", cps.size() == 0 ? "NA" : clock(lastSec));
        i.addProperty("avgKMPace", lastM == 0 ? "NA" : pace(lastSec / (lastM / 1000)));
        i.addProperty("avgMilePace", lastM == 0 ? "NA" : pace(lastSec / (lastM / 1609.344)));
        String start = cps.size() == 0 || startTime(s, r) == null ? "NA" : startTime(s, r);
        i.addProperty("startTime", start);
        i.addProperty("endTime", finished && !"NA".equals(start)
                ? Instant.ofEpochSecond(Instant.from(Times.ISO.parse(start)).getEpochSecond() + lastSec).toString().replace("Z", ".000Z") : "NA");
        i.addProperty("time", i.get("elapsedTime").getAsString());
        i.addProperty("city", "");
        i.addProperty("lastLocationUpdateTime", "");
        i.add("splitValues", splits);
        i.add("paceValues", paces);
        i.add("netTimeValues", nets);
        i.addProperty("shareResults", finished);
        i.addProperty("shareBib", true);
        i.addProperty("victoryClick", finished);
        return i;
    }

    private static long seconds(String hms) {
        long t = 0;
        for (String p : hms.split(":")) t = t * 60 + Long.parseLong(p);
        return t;
    }

    private static String clock(long sec) {
        return String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
    }

    /** Seconds per unit as m:ss. */
    private static String pace(double secPerUnit) {
        long p = Math.round(secPerUnit);
        return String.format("%d:%02d", p / 60, p % 60);
    }

    private static String trim(double km) {
        return km == Math.rint(km) ? String.valueOf((long) km) : String.format(Locale.ROOT, "%.2f", km);
    }
}
