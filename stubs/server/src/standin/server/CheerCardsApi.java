/*
 * Stand-in for the app's back end: cheer cards (GlobalCodes.BASE_URL_CHEER_CARDS, "inspirebooth").
 * Answers from cheercards.json; the pictures are the PNG files in data/cheercards/.
 *   POST inspirebooth/getAllTemplates {marathonName} -> CheerCardTemplateResponse{status, templateList[{id, src}]}
 *        the marathon's card templates; code "1" with a message for a marathon the stand-in does not hold
 *   POST inspirebooth/getAllStickers  {marathonName} -> CheerCardStickersResponse{stickerList[{id, src}]}
 *        the marathon's stickers (none for another marathon)
 *   GET  inspirebooth/media/{file}                   -> the picture (image/png), 404 when there is none
 * Each src is the media link beside the endpoint the app called, so it follows the app's base URL.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

final class CheerCardsApi {
    private CheerCardsApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("inspirebooth/getAllTemplates", req -> templates(s, req));
        r.post("inspirebooth/getAllStickers", req -> stickers(s, req));
        r.get("inspirebooth/media/{file}", req -> media(s, req));
    }

    static Object templates(StubServer s, Req req) throws Exception {
        String marathon = Json.str(req.json(), "marathonName");
        JsonObject out = new JsonObject();
        if (s.data().marathon(marathon) == null) {
            out.add("status", Json.status("1", "No cheer cards for marathon " + marathon));
            out.add("templateList", new JsonArray());
            return out;
        }
        out.add("status", Json.ok());
        out.add("templateList", items(s, req, "templates", marathon));
        return out;
    }

    static Object stickers(StubServer s, Req req) throws Exception {
        String marathon = Json.str(req.json(), "marathonName");
        JsonObject out = new JsonObject();
        out.add("stickerList", items(s, req, "stickers", marathon));
        return out;
    }

    /** The entries of the list for the marathon as {id, src}, src linking to the picture. */
    private static JsonArray items(StubServer s, Req req, String list, String marathon) {
        String path = req.exchange.getRequestURI().getPath();
        String mediaBase = "http://localhost:" + s.port() + path.substring(0, path.lastIndexOf('/') + 1) + "media/";
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data().file("cheercards").getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (marathon == null || !marathon.equalsIgnoreCase(Json.str(item, "marathonName"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", Json.str(item, "id"));
            row.addProperty("src", mediaBase + Json.str(item, "image"));
            out.add(row);
        }
        return out;
    }

    static Object media(StubServer s, Req req) throws Exception {
        String name = req.param("file");
        if (name == null || !name.matches("[A-Za-z0-9_.-]+\\.png")) return Reply.error(404, "No picture " + name);
        File f = new File(new File(s.data().dir(), "cheercards"), name);
        if (!f.isFile()) return Reply.error(404, "No picture " + name);
        return Reply.file("image/png", Files.readAllBytes(f.toPath()));
    }
}
