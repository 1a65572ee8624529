/*
 * Stand-in for the app's back end: the virtual run itself (VR_BASE_URL). Every endpoint takes the
 * runner's "token" header (checked with VrAuthApi.runnerOf; unknown or expired: 401). Bodies come in
 * the app's encrypted envelope or plain (saveRun, saveRunDebug, user/profile).
 *   POST run/begin        {runnerTimeZone, startTime}  -> VRStatusResponce; run state "S" (a finished
 *                         run cannot begin again: status false)
 *   POST run/end          VREndData {activeTime, elapsedTime (s), totalDistance (km), finishStatus, avgPace}
 *                         -> VRStateRespoce {status, message, runnerStatus "F"}; run state "F"
 *   POST split/add        VRSplits {splits:[...]}: kept per splitNumber (a resent split replaces its copy)
 *   POST location/update  {distance (km)}: the runner's latest distance, with the time it came
 *   POST liveTracking/add UpdateLocation {locationDetails:[{slot, ...}]} (London: locationDetailLondons): kept per slot
 *   POST saveRun, saveRunDebug {run:[points]}: the run's points
 *   POST user/profile     {unit} -> CheckpointResult with one RunnerInfo computed from the stored run
 *                         (its stored splits also as checkPoint rows: distance, elapsed time, time of day, pace)
 *   POST rating/submitRatings {deviceDetails, ratings}; POST test/submitRemarks {remarks, run, deviceDetails}
 * Store: map vr_runs (runner e-mail -> the run object below); VrAuthApi's location/clearRunData clears it.
 * A run object: {begin, end, splits{number -> split}, distance, distanceAt, live{slot -> detail},
 * points[], debugPoints[], ratings[], remarks[]}. runs()/run() read them back (following virtual runners).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class VrRunApi {
    private VrRunApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("run/begin", req -> begin(s, req));
        r.post("run/end", req -> end(s, req));
        r.post("split/add", req -> splits(s, req));
        r.post("location/update", req -> distance(s, req));
        r.post("liveTracking/add", req -> live(s, req));
        r.post("saveRun", req -> points(s, req, "points"));
        r.post("saveRunDebug", req -> points(s, req, "debugPoints"));
        r.post("user/profile", req -> profile(s, req));
        r.post("rating/submitRatings", req -> keep(s, req, "ratings", "Thank you for your rating"));
        r.post("test/submitRemarks", req -> keep(s, req, "remarks", "Thank you for your feedback"));
    }

    /** The stored runs: runner e-mail -> run object (see the header). */
    public static Map<String, Object> runs(StubServer s) {
        return s.store().map("vr_runs");
    }

    /** The stored run of a runner by e-mail or bib, or null. */
    public static JsonObject run(StubServer s, String emailOrBib) {
        JsonObject runner = VrAuthApi.runner(s, emailOrBib);
        return runner == null ? null : (JsonObject) runs(s).get(Json.str(runner, "email"));
    }

    private static JsonObject runOf(StubServer s, JsonObject runner) {
        return (JsonObject) runs(s).computeIfAbsent(Json.str(runner, "email"), k -> {
            JsonObject o = new JsonObject();
            o.add("splits", new JsonObject());
            o.add("live", new JsonObject());
            return o;
        });
    }

    private static JsonObject ok(String message) {
        return VrAuthApi.status(true, message);
    }

    static Object begin(StubServer s, Req req) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        if ("F".equals(VrAuthApi.runStatus(s, runner))) return VrAuthApi.status(false, "You have already finished your virtual run");
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        JsonObject run = runOf(s, runner);
        if (!run.has("begin")) {
            body.addProperty("receivedAt", Times.ISO.format(Times.now()));
            run.add("begin", body);
        }
        VrAuthApi.setRunStatus(s, runner, "S");
        return ok("Run started");
    }

    static Object end(StubServer s, Req req) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        JsonObject run = runOf(s, runner);
        if (!run.has("begin")) {
            JsonObject o = VrAuthApi.status(false, "No run started");
            o.addProperty("runnerStatus", VrAuthApi.runStatus(s, runner));
            return o;
        }
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        body.addProperty("receivedAt", Times.ISO.format(Times.now()));
        run.add("end", body);
        VrAuthApi.setRunStatus(s, runner, "F");
        JsonObject o = ok("Run ended");
        o.addProperty("runnerStatus", "F");
        return o;
    }

    static Object splits(StubServer s, Req req) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        JsonObject kept = runOf(s, runner).getAsJsonObject("splits");
        JsonElement list = req.payload(s.crypto()).getAsJsonObject().get("splits");
        if (list == null || !list.isJsonArray()) return VrAuthApi.status(false, "No splits");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject split = e.getAsJsonObject();
            kept.add(Json.str(split, "splitNumber"), split);
        }
        return ok("Splits saved");
    }

    static Object distance(StubServer s, Req req) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        String km = Json.str(req.payload(s.crypto()).getAsJsonObject(), "distance");
        if (km == null) return VrAuthApi.status(false, "No distance");
        JsonObject run = runOf(s, runner);
        run.addProperty("distance", km);
        run.addProperty("distanceAt", Times.ISO.format(Times.now()));
        return ok("Location updated");
    }

    static Object live(StubServer s, Req req) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        JsonObject kept = runOf(s, runner).getAsJsonObject("live");
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        JsonElement details = body.has("locationDetails") ? body.get("locationDetails") : body.get("locationDetailLondons");
        if (details == null || !details.isJsonArray()) return VrAuthApi.status(false, "No location details");
        for (JsonElement e : details.getAsJsonArray()) kept.add(Json.str(e.getAsJsonObject(), "slot"), e);
        return ok("Live tracking updated");
    }

    static Object points(StubServer s, Req req, String where) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        JsonElement points = req.payload(s.crypto()).getAsJsonObject().get("run");
        runOf(s, runner).add(where, points != null && points.isJsonArray() ? points : new JsonArray());
        return ok("Run data saved");
    }

    static Object keep(StubServer s, Req req, String where, String message) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        JsonObject run = runOf(s, runner);
        if (!run.has(where)) run.add(where, new JsonArray());
        run.getAsJsonArray(where).add(req.payload(s.crypto()));
        return ok(message);
    }

    /** The runner's result as RunnerInfo: from run/end once finished, else the latest distance. */
    static Object profile(StubServer s, Req req) throws Exception {
        JsonObject runner = VrAuthApi.runnerOf(s, req);
        if (runner == null) return VrAuthApi.unauthorized();
        JsonObject run = run(s, Json.str(runner, "email"));
        JsonObject begin = run == null ? null : run.getAsJsonObject("begin");
        JsonObject end = run == null ? null : run.getAsJsonObject("end");
        double eventKm = Double.parseDouble(Json.str(runner, "eventInKm"));
        double km = end != null ? num(end, "totalDistance") : run != null && run.has("distance") ? num(run, "distance") : 0;
        long active = end != null ? (long) num(end, "activeTime") : 0;
        long elapsed = end != null ? (long) num(end, "elapsedTime") : 0;

        JsonObject info = new JsonObject();
        info.addProperty("isVirtualRun", true);
        info.addProperty("name", Json.str(runner, "name"));
        info.addProperty("gender", Json.str(runner, "gender"));
        info.addProperty("bibNumber", Json.str(runner, "bib"));
        info.addProperty("nation", Json.str(runner, "nation"));
        info.addProperty("event", Json.str(runner, "event"));
        info.addProperty("EventInKm", Json.str(runner, "eventInKm"));
        info.addProperty("statusCode", VrAuthApi.runStatus(s, runner));
        info.addProperty("startTime", begin != null ? Json.str(begin, "startTime") : "NA");
        String endTime = "NA";
        if (end != null && begin != null) {
            endTime = Times.ISO.format(Instant.from(Times.ISO.parse(Json.str(begin, "startTime"))).plusSeconds(elapsed));
        }
        info.addProperty("endTime", endTime);
        info.addProperty("time", end != null ? hms(active) : "");
        info.addProperty("city", "");
        info.addProperty("lastLocationUpdateTime", run != null && run.has("distanceAt") ? Json.str(run, "distanceAt") : "");
        info.addProperty("activeTime", hms(active));
        info.addProperty("elapsedTime", hms(elapsed));
        // km whatever the asked unit: the app converts the distance itself; the paces come per unit
        info.addProperty("distance", String.format(Locale.US, "%.2f", km));
        info.addProperty("avgKMPace", km > 0 && active > 0 ? pace(active / km) : "--:--");
        info.addProperty("avgMilePace", km > 0 && active > 0 ? pace(active / (km / TrackingApi.KM_PER_MILE)) : "--:--");
        info.addProperty("percentCompleted", String.format(Locale.US, "%.1f", Math.min(100.0, km / eventKm * 100)));
        JsonArray splitValues = new JsonArray();
        JsonArray paceValues = new JsonArray();
        JsonArray checkPoints = new JsonArray();
        if (run != null) {
            Map<Integer, JsonObject> ordered = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : run.getAsJsonObject("splits").entrySet()) {
                ordered.put((int) Double.parseDouble(e.getKey()), e.getValue().getAsJsonObject());
            }
            for (JsonObject split : ordered.values()) {
                splitValues.add(String.format(Locale.US, "%.2f", num(split, "totalDistanceTillSplit") / 1000));
                double metres = num(split, "distanceOfSplit");
                paceValues.add(metres > 0 ? pace(num(split, "activeTimeOfSplit") / (metres / 1000)) : "--:--");
                checkPoints.add(checkPoint(split, begin, metres));
            }
        }
        info.add("splitValues", splitValues);
        info.add("paceValues", paceValues);
        info.add("checkPoint", checkPoints);

        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "Success");
        o.addProperty("currentTime", Times.ISO.format(Times.now()));
        JsonArray list = new JsonArray();
        list.add(info);
        o.add("RunnerInfo", list);
        return o;
    }

    /**
     * A split as a RunnerCheckpoint: the distance reached, the elapsed time there, its time of day
     * and its pace (the app's split times are whole seconds: totalElapsedTime/totalActiveTime).
     */
    private static JsonObject checkPoint(JsonObject split, JsonObject begin, double metres) {
        long elapsed = (long) num(split, "elapsedTimeTillSplit");
        double active = num(split, "activeTimeOfSplit");
        JsonObject cp = new JsonObject();
        cp.addProperty("split", String.format(Locale.US, "%.2f KM", num(split, "totalDistanceTillSplit") / 1000));
        cp.addProperty("time", hms(elapsed));
        cp.addProperty("timeOfDay", begin == null ? "" : Times.ISO.format(Instant.from(Times.ISO.parse(Json.str(begin, "startTime"))).plusSeconds(elapsed)));
        cp.addProperty("pace", metres > 0 ? pace(active / (metres / 1000)) : "--:--");
        cp.addProperty("paceInMiles", metres > 0 ? pace(active / (metres / 1609.344)) : "--:--");
        return cp;
    }

    private static double num(JsonObject o, String name) {
        String v = Json.str(o, name);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Seconds per unit as mm:ss. */
    private static String pace(double secondsPerUnit) {
        long sec = Math.round(secondsPerUnit);
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }
}
