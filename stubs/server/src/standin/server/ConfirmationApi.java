/*
 * Stand-in for the app's back end: the confirmation form's in-person login (GlobalCodes.BASE_URL_LOGIN
 * = BASE_URL_COMMON). Both bodies are the app's encrypted envelope {encData, symkey, iv}, decrypted
 * with the stand-in's own key; the accounts are in confirmation.json:
 *   POST login             {credentials, deviceId, deviceType}
 *                          credentials = base64url("email:" + the app's password hash)
 *                          -> LoginResponse{status, type, userDetails{authToken, customerId}}
 *                          401 {message} for an unknown email or a wrong password, 400 without fields
 *   POST ConfirmationPage  {credentials = authToken, deviceId, deviceType, customerId}
 *                          -> ConfirmationUserResponse{runnerEvent, runnerList[Runner], status}
 *                          each entry's bib joined with runners.json and its event's start in
 *                          marathon.json; 401 for a token this instance did not issue to that customer
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

final class ConfirmationApi {
    private ConfirmationApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("login", req -> login(s, req));
        r.post("ConfirmationPage", req -> confirmationPage(s, req));
    }

    static Object login(StubServer s, Req req) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        String credentials = Json.str(body, "credentials");
        if (credentials == null || Json.str(body, "deviceId") == null || Json.str(body, "deviceType") == null) {
            return Reply.error(400, "credentials, deviceId and deviceType are required");
        }
        String plain;
        try {
            plain = new String(Base64.getUrlDecoder().decode(credentials.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Reply.error(400, "credentials are not base64");
        }
        int colon = plain.lastIndexOf(':');
        JsonObject account = colon < 0 ? null : account(s, plain.substring(0, colon));
        if (account == null || !passwordHash(Json.str(account, "password")).equals(plain.substring(colon + 1))) {
            return Reply.error(401, "The email or password you entered is incorrect.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        int customerId = account.get("customerId").getAsInt();
        s.store().map("confirmationTokens").put(token, customerId);
        JsonObject user = new JsonObject();
        user.addProperty("authToken", token);
        user.addProperty("customerId", customerId);
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("type", Json.str(account, "type"));
        out.add("userDetails", user);
        return out;
    }

    static Object confirmationPage(StubServer s, Req req) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        String token = Json.str(body, "credentials");
        Object issuedTo = token == null ? null : s.store().map("confirmationTokens").get(token);
        if (issuedTo == null || !String.valueOf(issuedTo).equals(Json.str(body, "customerId"))) {
            return Reply.error(401, "Your session has expired. Please log in again.");
        }
        JsonObject account = null;
        for (JsonElement e : accounts(s)) {
            if (e.getAsJsonObject().get("customerId").getAsInt() == (Integer) issuedTo) account = e.getAsJsonObject();
        }
        JsonObject file = s.data().file("confirmation");
        JsonArray runners = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("entries")) {
            runners.add(runner(s, file, account, e.getAsJsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("runnerEvent", Json.str(account, "type"));
        out.add("runnerList", runners);
        out.addProperty("status", true);
        return out;
    }

    /** One confirmation page: the entry's bib read in runners.json, its start from the event and wave. */
    private static JsonObject runner(StubServer s, JsonObject file, JsonObject account, JsonObject entry) {
        JsonObject r = s.data().runner(Json.str(entry, "bib"));
        String event = Json.str(r, "event");
        String offset = Json.str(r, "waveOffset");
        Instant start = Instant.parse(Json.str(s.data().event(event), "startTime"))
                .plus(Duration.between(LocalTime.MIDNIGHT, LocalTime.parse(offset)));
        ZoneOffset zone = ZoneOffset.of(Json.str(file, "zone"));
        JsonObject o = new JsonObject();
        o.addProperty("name", Json.str(r, "firstName") + " " + Json.str(r, "lastName"));
        o.addProperty("bibNumber", Json.str(r, "bib"));
        o.addProperty("customerID", Json.str(account, "customerId"));
        o.addProperty("startTime", DateTimeFormatter.ofPattern("h:mm a", Locale.US).withZone(zone).format(start));
        o.addProperty("bibPickUpTime", Json.str(file.getAsJsonObject("bibPickUp"), event));
        o.addProperty("wave_corral", "Wave " + Json.str(file.getAsJsonObject("waves"), offset) + " / Corral " + Json.str(entry, "corral"));
        o.addProperty("age_gender", Json.str(r, "gender") + Json.str(r, "age"));
        o.addProperty("baggage", Json.str(entry, "baggage"));
        o.addProperty("transportation", Json.str(entry, "transportation"));
        return o;
    }

    private static JsonArray accounts(StubServer s) {
        return s.data().file("confirmation").getAsJsonArray("accounts");
    }

    private static JsonObject account(StubServer s, String email) {
        for (JsonElement e : accounts(s)) {
            if (email.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The hash the app sends for a password (EncryptionHelper.sha256Hash): SHA-256 over the UTF-16LE
     * bytes of the password wrapped in twice its length on both sides, as lower-case hex.
     */
    static String passwordHash(String password) throws Exception {
        String wrapped = password.length() * 2 + password + password.length() * 2;
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(wrapped.getBytes(StandardCharsets.UTF_16LE))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
