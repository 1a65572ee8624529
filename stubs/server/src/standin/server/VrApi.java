/*
 * Stand-in for the app's back end: virtual-run area (VR_BASE_URL). Start-time endpoints:
 *   GET openAPI/publicKey -> PublicKeyData {status, publicKey}
 *   GET openAPI/timer     -> VRStartEndTime {status, eventTime{startTime, endTime, ..., currentime}}
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

final class VrApi {
    private VrApi() {
    }

    static void register(Router r, StubServer s) {
        r.get("openAPI/publicKey", req -> publicKey(s));
        r.get("openAPI/timer", req -> timer(s));
    }

    /** The stand-in's RSA public key as PEM; the app stores it under newKey("public_key"). */
    static JsonObject publicKey(StubServer s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("publicKey", s.crypto().publicKeyPem());
        return o;
    }

    /** The virtual-run window from marathon.json (relative times resolved now) plus the current time. */
    static JsonObject timer(StubServer s) {
        Instant now = Times.now();
        JsonObject src = s.data().file("marathon").getAsJsonObject("virtualRun").getAsJsonObject("eventTime");
        JsonObject eventTime = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            eventTime.addProperty(e.getKey(), Times.resolve(e.getValue().getAsString(), now));
        }
        eventTime.addProperty("currentime", Times.ISO.format(now));
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("eventTime", eventTime);
        return o;
    }
}
