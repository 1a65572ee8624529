/*
 * Stand-in for the app's back end: what the app has posted while this instance runs (issued tokens,
 * download counts, and named lists/maps that later endpoints keep their posts in). In memory only;
 * each StubServer instance starts empty.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> maps = new ConcurrentHashMap<>();

    /** Issues a new token for the marathon and remembers who asked for it. */
    public String issueToken(String marathonName, String lang) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject info = new JsonObject();
        info.addProperty("marathonName", marathonName);
        info.addProperty("lang", lang);
        info.addProperty("issued", System.currentTimeMillis());
        tokens.put(token, info);
        return token;
    }

    public boolean isToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** The marathon a token was issued for, or null for an unknown token. */
    public String tokenMarathon(String token) {
        JsonObject info = token == null ? null : tokens.get(token);
        return info == null ? null : Json.str(info, "marathonName");
    }

    /** Counts one more download report for the device and returns its count. */
    public int countDownload(String uid) {
        return downloads.merge(uid, 1, Integer::sum);
    }

    public int downloadCount(String uid) {
        return downloads.getOrDefault(uid, 0);
    }

    public int devices() {
        return downloads.size();
    }

    /** A named list of posted records (thread-safe), created on first use. */
    public List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A named key/value map of posted state (thread-safe), created on first use. */
    public Map<String, Object> map(String name) {
        return maps.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }
}
