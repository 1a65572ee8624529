/*
 * Stand-in for the app's back end: the data files it answers from (stubs/server/data/*.json), read
 * once per instance, plus look-ups shared by several endpoints.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Data {
    private final File dir;
    private final Map<String, JsonObject> cache = new ConcurrentHashMap<>();

    Data(File dir) {
        if (!dir.isDirectory()) throw new IllegalStateException("stub data directory not found: " + dir);
        this.dir = dir;
    }

    /** -Dstub.data, else stubs/server/data under the working directory (or one of its parents). */
    static File defaultDir() {
        String prop = System.getProperty("stub.data");
        if (prop != null) return new File(prop);
        File cwd = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = cwd; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        return new File(cwd, "stubs/server/data");
    }

    File dir() {
        return dir;
    }

    /** The top-level object of data file NAME.json. */
    public JsonObject file(String name) {
        return cache.computeIfAbsent(name, n -> {
            File f = new File(dir, n + ".json");
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read stub data " + f, e);
            }
        });
    }

    /** The marathon in marathon.json when its name matches (case-insensitive), else null. */
    public JsonObject marathon(String marathonName) {
        JsonObject m = file("marathon");
        return marathonName != null && marathonName.equalsIgnoreCase(Json.str(m, "marathonName")) ? m : null;
    }

    public JsonArray events() {
        return file("marathon").getAsJsonArray("events");
    }

    /** An event by eventId or apiName, or null. */
    public JsonObject event(String idOrApiName) {
        for (JsonElement e : events()) {
            JsonObject o = e.getAsJsonObject();
            if (idOrApiName != null && (idOrApiName.equals(Json.str(o, "eventId"))
                    || idOrApiName.equalsIgnoreCase(Json.str(o, "apiName")))) return o;
        }
        return null;
    }

    /** The runners of runners.json (bib, chipcode, names, gender, nation, club, event, splits...). */
    public JsonArray runners() {
        return file("runners").getAsJsonArray("runners");
    }

    /** A runner by bib or chip code, or null. */
    public JsonObject runner(String bibOrChip) {
        for (JsonElement e : runners()) {
            JsonObject r = e.getAsJsonObject();
            if (bibOrChip != null && (bibOrChip.equalsIgnoreCase(Json.str(r, "bib"))
                    || bibOrChip.equalsIgnoreCase(Json.str(r, "chipcode")))) return r;
        }
        return null;
    }
}
