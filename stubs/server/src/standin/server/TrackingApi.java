/*
 * Stand-in for the app's back end: tracking area (BASE_URL_TRACKING_GENERIC).
 *   POST GenerateToken  MarathonName{marathonName, lang} -> TokenOutput{status{code,message}, token}
 * Tokens are remembered in the Store; later tracking endpoints check tokenId against it.
 */
package standin.server;

import com.google.gson.JsonObject;

final class TrackingApi {
    private TrackingApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("GenerateToken", req -> generateToken(s, req));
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
}
