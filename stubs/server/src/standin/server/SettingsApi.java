/*
 * Stand-in for the app's back end: Settings/About area (BASE_URL_COMMON, PUSH_BASE_URL).
 *   POST aboutTheApp                AboutRequestBody{marathonName, lang}
 *                                   -> AboutResponse{status{code, message}, aboutTheApp{...}} from about.json
 *   POST push/register              PushPayload{uuid, deviceType, deviceToken, country, active}
 *   POST push/deregister            PushPayload (deviceToken "NA", active "0")
 *   POST push/updatefavourite       UpdateFavoriteRequest{uuid, chipcode[], deviceType}
 *   POST push/*Encrypt              the same bodies inside the app's encrypted envelope {encData, symkey, iv}
 *   -> PushResponse{status, message}. Devices are kept per uuid in the store map "push_devices"
 *   (deviceType, deviceToken, country, active, favourites); an unknown device is answered 404.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SettingsApi {
    private SettingsApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("aboutTheApp", req -> about(s, req));
        r.post("push/register", req -> pushRegister(s, req));
        r.post("push/registerEncrypt", req -> pushRegister(s, req));
        r.post("push/deregister", req -> pushDeregister(s, req));
        r.post("push/deregisterEncrypt", req -> pushDeregister(s, req));
        r.post("push/updatefavourite", req -> updateFavourite(s, req));
        r.post("push/updatefavouriteEncrypt", req -> updateFavourite(s, req));
    }

    /** The About text for the marathon in the requested language (else English). */
    static Object about(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "lang");
        JsonObject file = s.data().file("about");
        JsonObject out = new JsonObject();
        String name = Json.str(body, "marathonName");
        if (name == null || !name.equalsIgnoreCase(Json.str(file, "marathonName"))) {
            return Reply.error(404, "No about text for " + name);
        }
        JsonObject a = new JsonObject();
        a.addProperty("marathonName", Json.str(file, "marathonName"));
        for (String key : new String[]{"title", "contents", "mailSubject", "shareMsg"}) {
            a.addProperty(key, Json.text(file.get(key), lang));
        }
        for (String key : new String[]{"feedbackEmailId", "webPageLink", "playStoreLink", "appStoreLink"}) {
            a.addProperty(key, Json.str(file, key).replace("{base}", s.baseUrl()));
        }
        out.add("status", Json.ok());
        out.add("aboutTheApp", a);
        return out;
    }

    private static Map<String, Object> devices(StubServer s) {
        return s.store().map("push_devices");
    }

    /** Stores (or renews) the device's push token under its uuid, active. */
    static Object pushRegister(StubServer s, Req req) throws Exception {
        JsonObject p = req.payload(s.crypto()).getAsJsonObject();
        String uuid = Json.str(p, "uuid");
        String token = Json.str(p, "deviceToken");
        if (empty(uuid) || empty(token) || "NA".equals(token)) return Reply.error(400, "uuid and deviceToken are required");
        JsonObject device = devices(s).containsKey(uuid) ? (JsonObject) devices(s).get(uuid) : new JsonObject();
        device.addProperty("deviceType", Json.str(p, "deviceType"));
        device.addProperty("deviceToken", token);
        device.addProperty("country", Json.str(p, "country"));
        device.addProperty("active", "1".equals(Json.str(p, "active")) ? "1" : "0");
        devices(s).put(uuid, device);
        return push("0", "Device " + uuid + " registered for push");
    }

    /** Marks a known device inactive and drops its token. */
    static Object pushDeregister(StubServer s, Req req) throws Exception {
        JsonObject p = req.payload(s.crypto()).getAsJsonObject();
        String uuid = Json.str(p, "uuid");
        JsonObject device = uuid == null ? null : (JsonObject) devices(s).get(uuid);
        if (device == null) return Reply.error(404, "Device " + uuid + " is not registered");
        device.addProperty("active", "0");
        device.remove("deviceToken");
        return push("0", "Device " + uuid + " deregistered");
    }

    /** Replaces the favourite chip codes of a known device with those the runners file knows. */
    static Object updateFavourite(StubServer s, Req req) throws Exception {
        JsonObject p = req.payload(s.crypto()).getAsJsonObject();
        String uuid = Json.str(p, "uuid");
        JsonObject device = uuid == null ? null : (JsonObject) devices(s).get(uuid);
        if (device == null) return Reply.error(404, "Device " + uuid + " is not registered");
        JsonArray kept = new JsonArray();
        JsonArray sent = p.has("chipcode") && p.get("chipcode").isJsonArray() ? p.getAsJsonArray("chipcode") : new JsonArray();
        for (JsonElement c : sent) {
            if (!c.isJsonNull() && s.data().runner(c.getAsString()) != null) kept.add(c.getAsString());
        }
        device.add("favourites", kept);
        return push("0", kept.size() + " favourite runner" + (kept.size() == 1 ? "" : "s") + " saved for " + uuid);
    }

    private static JsonObject push(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
