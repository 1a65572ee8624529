/*
 * Stand-in for the app's back end: virtual-run accounts, sessions and supporters (VR_BASE_URL).
 * Accounts are the runners of vrrunners.json. Bodies may come plain or in the app's encrypted envelope.
 *   POST auth/requestotp, supporter-auth/requestotp  {email, uuid, deviceType}
 *        -> VRStatusResponce{status, message, sessionid}; a one-time code is "mailed": printed to the log
 *        and kept in the store list "mail" {to, subject, body} (the outbox a mail server would deliver)
 *   POST auth/login, auth/loginLondon   {otp, sessionid}, or {emailId, bookingRefId, birthDate, ...}
 *        -> VRLoginResponce{status, message, token, refreshToken, userDetails}; a wrong code: 401
 *   POST supporter-auth/login {otp, sessionid} -> the same with a supporter token; supporter-auth/logout
 *   POST auth/refreshToken   header token = refresh token (or body {refreshToken}) -> a new token pair
 *        (once: reused, it answers the pair it gave while that lives; unknown: 403, which the app does not retry)
 *   POST auth/logout         header token -> {status, message}
 *   GET  supporter/read, GET/POST supporter/liveTrackingSharing, POST supporter/add|update|delete
 *        {email, id} (slots 1 and 2; 1 to 3 for a London runner, one with a bookingRef: the London
 *        screen keeps three), only until eventTime.supporterEmailUpdateTill of marathon.json
 *   GET  location/clearRunData/{bib} -> the runner's run state back to "NS"
 * Endpoints with a "token" header check it with session()/runnerOf(); an unknown or expired token is
 * answered 401 {"status":false,"message":"Unauthorized ..."} (the app's "unauth" branch).
 * Store: map vr_sessions (token -> {email, role, expires}), vr_refresh (refresh token -> email),
 * vr_refreshed (used refresh token -> the pair it gave), vr_codes (sessionid -> {email, otp, role}), vr_supporters (runner email -> [slot1, slot2(, slot3)]),
 * vr_sharing (runner email -> Boolean), vr_status (runner email -> run status), list mail.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class VrAuthApi {
    /** Minutes an access token lives (-Dstub.vr.tokenMinutes). */
    static final long TOKEN_MINUTES = Long.getLong("stub.vr.tokenMinutes", 60);
    /** One-time codes a mail address may ask for within 15 minutes. */
    static final int CODES_PER_QUARTER = 5;
    static final String TOO_MANY = "Too many OTP requests from this user, please try again after 15 minutes";

    private static final Random RANDOM = new Random();

    private VrAuthApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("auth/requestotp", req -> requestCode(s, req, "runner"));
        r.post("supporter-auth/requestotp", req -> requestCode(s, req, "supporter"));
        r.post("auth/login", req -> login(s, req, false));
        r.post("auth/loginLondon", req -> login(s, req, true));
        r.post("supporter-auth/login", req -> supporterLogin(s, req));
        r.post("supporter-auth/logout", req -> status(true, "Logged out successfully"));
        r.post("auth/refreshToken", req -> refresh(s, req));
        r.post("auth/logout", req -> logout(s, req));
        r.get("supporter/read", req -> readSupporters(s, req));
        r.post("supporter/add", req -> changeSupporter(s, req, "add"));
        r.post("supporter/update", req -> changeSupporter(s, req, "update"));
        r.post("supporter/delete", req -> changeSupporter(s, req, "delete"));
        r.get("supporter/liveTrackingSharing", req -> sharing(s, req));
        r.post("supporter/liveTrackingSharing", req -> setSharing(s, req));
        r.get("location/clearRunData/{bib}", req -> clearRun(s, req.param("bib")));
    }

    // ---- sessions: shared by every endpoint that takes the "token" header ----

    /** The live session of the request's "token" header ({email, role, expires}), or null. */
    static JsonObject session(StubServer s, Req req) {
        String token = req.header("token");
        Object o = token == null ? null : s.store().map("vr_sessions").get(token);
        if (!(o instanceof JsonObject)) return null;
        JsonObject session = (JsonObject) o;
        return session.get("expires").getAsLong() > System.currentTimeMillis() ? session : null;
    }

    /** The runner (vrrunners.json) whose live runner token the request carries, or null. */
    static JsonObject runnerOf(StubServer s, Req req) {
        JsonObject session = session(s, req);
        return session == null || !"runner".equals(Json.str(session, "role")) ? null : runner(s, Json.str(session, "email"));
    }

    /** The answer to a missing, unknown or expired token. */
    static Reply unauthorized() {
        return Reply.error(401, "Unauthorized: the session has expired, please log in again");
    }

    /** A virtual-run account by e-mail or bib, or null. */
    static JsonObject runner(StubServer s, String emailOrBib) {
        if (emailOrBib == null) return null;
        for (JsonElement e : s.data().file("vrrunners").getAsJsonArray("runners")) {
            JsonObject r = e.getAsJsonObject();
            if (emailOrBib.equalsIgnoreCase(Json.str(r, "email")) || emailOrBib.equalsIgnoreCase(Json.str(r, "bib"))) return r;
        }
        return null;
    }

    /** The runner's run state: NS (not started), S, F; the data value until a run changes it. */
    static String runStatus(StubServer s, JsonObject runner) {
        Object st = s.store().map("vr_status").get(Json.str(runner, "email"));
        return st != null ? (String) st : Json.str(runner, "status");
    }

    static void setRunStatus(StubServer s, JsonObject runner, String status) {
        s.store().map("vr_status").put(Json.str(runner, "email"), status);
    }

    static JsonObject status(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        return o;
    }

    /** New access and refresh tokens for the e-mail in the role. */
    private static JsonObject issue(StubServer s, String email, String role, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("email", email);
        session.addProperty("role", role);
        session.addProperty("expires", System.currentTimeMillis() + TOKEN_MINUTES * 60_000);
        session.addProperty("refreshToken", refresh);
        s.store().map("vr_sessions").put(token, session);
        s.store().map("vr_refresh").put(refresh, email + "\n" + role);
        JsonObject o = status(true, message);
        o.addProperty("token", token);
        o.addProperty("refreshToken", refresh);
        return o;
    }

    // ---- one-time codes ----

    static Object requestCode(StubServer s, Req req, String role) throws Exception {
        String email = Json.str(req.payload(s.crypto()).getAsJsonObject(), "email");
        if (email == null || email.isBlank()) return status(false, "Please enter your email id");
        if ("runner".equals(role) && runner(s, email) == null) {
            return status(false, "This email id is not registered for the virtual run");
        }
        if ("supporter".equals(role) && supportedRunners(s, email).size() == 0) {
            return status(false, "This email id is not registered as a supporter");
        }
        if (!countRequest(s, email.toLowerCase())) return status(false, TOO_MANY);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String sessionId = UUID.randomUUID().toString();
        JsonObject pending = new JsonObject();
        pending.addProperty("email", email.toLowerCase());
        pending.addProperty("otp", code);
        pending.addProperty("role", role);
        s.store().map("vr_codes").put(sessionId, pending);
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.addProperty("subject", "Your one-time login code");
        mail.addProperty("body", "Your one-time code is " + code);
        s.store().list("mail").add(mail);
        System.out.println("[stub mail] to " + email + ": your one-time code is " + code);
        JsonObject o = status(true, "OTP sent on your mail ID");
        o.addProperty("sessionid", sessionId);
        return o;
    }

    /** Counts a code request; false once the address has asked CODES_PER_QUARTER times in 15 minutes. */
    private static boolean countRequest(StubServer s, String email) {
        Map<String, Object> asked = s.store().map("vr_code_requests");
        long now = System.currentTimeMillis();
        JsonArray times = asked.containsKey(email) ? (JsonArray) asked.get(email) : new JsonArray();
        JsonArray recent = new JsonArray();
        for (JsonElement t : times) if (now - t.getAsLong() < 15 * 60_000) recent.add(t);
        if (recent.size() >= CODES_PER_QUARTER) return false;
        recent.add(now);
        asked.put(email, recent);
        return true;
    }

    /** The pending code's e-mail when otp matches the session's code (used once), else null. */
    private static String checkCode(StubServer s, JsonObject body, String role) {
        String sessionId = Json.str(body, "sessionid");
        Object o = sessionId == null ? null : s.store().map("vr_codes").get(sessionId);
        if (!(o instanceof JsonObject)) return null;
        JsonObject pending = (JsonObject) o;
        if (!role.equals(Json.str(pending, "role")) || !Json.str(pending, "otp").equals(Json.str(body, "otp"))) return null;
        s.store().map("vr_codes").remove(sessionId);
        return Json.str(pending, "email");
    }

    // ---- logins ----

    static Object login(StubServer s, Req req, boolean london) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        JsonObject runner;
        if (body.has("otp")) {
            runner = runner(s, checkCode(s, body, "runner"));
            if (runner == null) return Reply.error(401, "Invalid OTP. Please check the code sent to your email id");
        } else {
            runner = runner(s, Json.str(body, "emailId"));
            if (runner == null || !same(Json.str(runner, "bookingRef"), Json.str(body, "bookingRefId"))
                    || !same(Json.str(runner, "birthDate"), Json.str(body, "birthDate"))) {
                return status(false, "Email id, booking reference or date of birth do not match our records");
            }
        }
        JsonObject o = issue(s, Json.str(runner, "email"), "runner", "Login successful");
        o.add("userDetails", userDetails(s, runner, london));
        return o;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    private static JsonObject userDetails(StubServer s, JsonObject runner, boolean london) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "event", "eventInKm", "gender", "targetSplitDistanceOfEvent"}) {
            d.addProperty(k, Json.str(runner, k));
        }
        d.addProperty("bibNumber", Json.str(runner, "bib"));
        d.addProperty("status", runStatus(s, runner));
        if (london) {
            d.addProperty("chipcode", Json.str(runner, "chipcode"));
            d.addProperty("nation", Json.str(runner, "nation"));
            d.addProperty("isVirtualRun", runner.get("isVirtualRun").getAsBoolean());
        }
        return d;
    }

    static Object supporterLogin(StubServer s, Req req) throws Exception {
        String email = checkCode(s, req.payload(s.crypto()).getAsJsonObject(), "supporter");
        if (email == null) return Reply.error(401, "Invalid OTP. Please check the code sent to your email id");
        JsonArray runners = supportedRunners(s, email);
        JsonObject o = issue(s, email, "supporter", "Login successful");
        JsonObject first = runner(s, runners.get(0).getAsString());
        o.add("userDetails", userDetails(s, first, false));
        return o;
    }

    static synchronized Object refresh(StubServer s, Req req) throws Exception {
        String refresh = Json.str(req.payload(s.crypto()).getAsJsonObject(), "refreshToken");
        if (refresh == null) refresh = req.header("token");
        Object who = refresh == null ? null : s.store().map("vr_refresh").remove(refresh);
        if (who == null) {
            // used again by calls that failed together: the pair it was exchanged for, while that lives
            Object given = refresh == null ? null : s.store().map("vr_refreshed").get(refresh);
            Object live = given == null ? null : s.store().map("vr_sessions").get(Json.str((JsonObject) given, "token"));
            if (live instanceof JsonObject && ((JsonObject) live).get("expires").getAsLong() > System.currentTimeMillis()) return given;
            return Reply.error(403, "The session has ended, please log in again"); // not 401: the refresh is not retried
        }
        String[] parts = ((String) who).split("\n");
        JsonObject pair = issue(s, parts[0], parts[1], "Token refreshed");
        s.store().map("vr_refreshed").put(refresh, pair);
        return pair;
    }

    static Object logout(StubServer s, Req req) {
        JsonObject session = session(s, req);
        if (session == null) return unauthorized();
        s.store().map("vr_sessions").remove(req.header("token"));
        s.store().map("vr_refresh").remove(Json.str(session, "refreshToken"));
        return status(true, "Logged out successfully");
    }

    // ---- supporters ----

    /** The e-mails of the runners that named this supporter. */
    private static JsonArray supportedRunners(StubServer s, String supporter) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Object> e : s.store().map("vr_supporters").entrySet()) {
            for (JsonElement slot : (JsonArray) e.getValue()) {
                if (!slot.isJsonNull() && slot.getAsString().equalsIgnoreCase(supporter)) out.add(e.getKey());
            }
        }
        return out;
    }

    private static JsonArray slots(StubServer s, JsonObject runner) {
        return (JsonArray) s.store().map("vr_supporters").computeIfAbsent(Json.str(runner, "email"), k -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < slotCount(runner); i++) a.add(JsonNull.INSTANCE);
            return a;
        });
    }

    /** Supporter slots a runner has: three for a London runner (booked with a reference), two for the others. */
    private static int slotCount(JsonObject runner) {
        return runner.has("bookingRef") ? 3 : 2;
    }

    private static boolean noSupporter(JsonArray slots) {
        for (JsonElement slot : slots) if (!slot.isJsonNull()) return false;
        return true;
    }

    static Object readSupporters(StubServer s, Req req) {
        JsonObject runner = runnerOf(s, req);
        if (runner == null) return unauthorized();
        JsonArray slots = slots(s, runner);
        JsonArray list = new JsonArray();
        for (int i = 0; i < slots.size(); i++) {
            JsonObject sup = new JsonObject();
            sup.add("email", slots.get(i));
            sup.addProperty("id", i + 1);
            sup.addProperty("supporterId", i + 1);
            list.add(sup);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("supporter", list);
        return o;
    }

    static Object changeSupporter(StubServer s, Req req, String action) throws Exception {
        JsonObject runner = runnerOf(s, req);
        if (runner == null) return unauthorized();
        String till = Json.str(s.data().file("marathon").getAsJsonObject("virtualRun").getAsJsonObject("eventTime"), "supporterEmailUpdateTill");
        if (Times.now().isAfter(Instant.from(Times.ISO.parse(Times.resolve(till, Times.now()))))) {
            return status(false, "Supporter emails can no longer be changed");
        }
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        int id = body.has("id") ? body.get("id").getAsInt() : 0;
        String email = Json.str(body, "email");
        JsonArray slots = slots(s, runner);
        if (id < 1 || id > slots.size()) return status(false, "Unknown supporter " + id);
        boolean set = !slots.get(id - 1).isJsonNull();
        if (!"delete".equals(action)) {
            if (email == null || !email.contains("@")) return status(false, "Please enter a valid supporter email");
            if (email.equalsIgnoreCase(Json.str(runner, "email"))) return status(false, "You cannot add yourself as a supporter");
            if ("add".equals(action) && set) return status(false, "Supporter " + id + " is already added");
            if ("update".equals(action) && !set) return status(false, "Supporter " + id + " is not added yet");
            slots.set(id - 1, new com.google.gson.JsonPrimitive(email));
            return status(true, "add".equals(action) ? "Supporter added" : "Supporter updated");
        }
        if (!set) return status(false, "Supporter " + id + " is not added yet");
        slots.set(id - 1, JsonNull.INSTANCE);
        if (noSupporter(slots)) s.store().map("vr_sharing").put(Json.str(runner, "email"), false);
        return status(true, "Supporter deleted");
    }

    static Object sharing(StubServer s, Req req) {
        JsonObject runner = runnerOf(s, req);
        if (runner == null) return unauthorized();
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("runnerLiveSharingStatus", Boolean.TRUE.equals(s.store().map("vr_sharing").get(Json.str(runner, "email"))));
        return o;
    }

    static Object setSharing(StubServer s, Req req) throws Exception {
        JsonObject runner = runnerOf(s, req);
        if (runner == null) return unauthorized();
        boolean on = req.payload(s.crypto()).getAsJsonObject().get("status").getAsBoolean();
        JsonArray slots = slots(s, runner);
        if (on && noSupporter(slots)) {
            return status(false, "Add a supporter email before sharing your live location");
        }
        s.store().map("vr_sharing").put(Json.str(runner, "email"), on);
        return status(true, on ? "Live location sharing is on" : "Live location sharing is off");
    }

    // ---- clear a run ----

    static Object clearRun(StubServer s, String bib) {
        JsonObject runner = runner(s, bib);
        if (runner == null || !bib.equalsIgnoreCase(Json.str(runner, "bib"))) return status(false, "No virtual runner with bib " + bib);
        setRunStatus(s, runner, "NS");
        s.store().map("vr_runs").remove(Json.str(runner, "email"));
        return status(true, "Run data of bib " + Json.str(runner, "bib") + " cleared");
    }
}
