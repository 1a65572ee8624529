/*
 * Stand-in for the app's back end: spectator guide and runner photos.
 *   GET  pages/spectator_guide?<query>   the guide page; the query is LibraryUtils.encodeString("bibNo=..&UUID=..")
 *                                         (URL-safe base64): the runner, and each spot of guide.json as saved,
 *                                         passed or open. Its script saves the chosen spots through updateEntry.
 *   POST updateEntry   {UUID, bibNo, marathonName, mileInfo} (encrypted or plain) -> {code, message}
 *                      mileInfo = the chosen spot markers, comma-separated (empty clears); kept per UUID and bib.
 *   POST getSplitInfo  {UUID, bibNo, marathonName, selectedMile} (encrypted)
 *                      -> {status, bibNo, name, greenMileMarker (saved), redMileMarker (passed), availableMileMarker,
 *                         spectatorData[{id, trains, transitURL, travelTime}] of the saved spots}
 *   POST getSavedSplit {UUID, bibNo} (encrypted) -> the same lists and spectatorData[{id, ETA, area, latLong, split,
 *                      stationDetails, trains, transitURL, travelTime}], ETA = the runner's time of day at the spot
 *                      (from its splits, ahead of them at its pace so far).
 *   GET  photos[/{bib}[/{lastName}]]      -> {status "OK" | "NO_PHOTOS", link, images[]}: the photos of photos.json
 *                                         whose runner has passed the photo's split (of the asked runner only when
 *                                         a bib is given; a last name must match it).
 *   GET  photos/image/{id}.png            the photo, drawn here (PNG).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class GuideApi {
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    private GuideApi() {
    }

    static void register(Router r, StubServer s) {
        r.get("pages/spectator_guide", req -> page(s, req));
        r.post("updateEntry", req -> updateEntry(s, req));
        r.post("getSplitInfo", req -> splitInfo(s, req, false));
        r.post("getSavedSplit", req -> splitInfo(s, req, true));
        r.get("photos", req -> photos(s, null, null));
        r.get("photos/{bib}", req -> photos(s, req.param("bib"), null));
        r.get("photos/{bib}/{lastName}", req -> photos(s, req.param("bib"), req.param("lastName")));
        r.get("photos/image/{file}", req -> image(s, req.param("file")));
    }

    /** True when the guide has spots on the runner's course (the tracking record's spectatorGuide flag). */
    static boolean offered(StubServer s, JsonObject runner) {
        return !spots(s, runner).isEmpty();
    }

    private static List<JsonObject> spots(StubServer s, JsonObject runner) {
        JsonObject event = s.data().event(Json.str(runner, "event"));
        double courseKm = Double.parseDouble(Json.str(event, "eventInKm"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data().file("guide").getAsJsonArray("spots")) {
            if (e.getAsJsonObject().get("km").getAsDouble() <= courseKm) out.add(e.getAsJsonObject());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> saved(StubServer s, String uuid, String bib) {
        Object v = s.store().map("spectatorGuide").get(uuid + "|" + bib);
        return v == null ? new ArrayList<>() : (List<String>) v;
    }

    static Object page(StubServer s, Req req) {
        String raw = req.exchange.getRequestURI().getRawQuery();
        String bib = null;
        String uuid = null;
        try {
            for (String pair : new String(Base64.getUrlDecoder().decode(raw == null ? "" : raw.trim()), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("bibNo=")) bib = pair.substring(6);
                if (pair.startsWith("UUID=")) uuid = pair.substring(5);
            }
        } catch (IllegalArgumentException e) {
            return Reply.error(400, "The guide query is not encoded");
        }
        JsonObject runner = s.data().runner(bib);
        if (runner == null) return Reply.error(404, "No runner with bib " + bib);
        List<String> saved = saved(s, uuid, bib);
        double reached = reachedKm(s, runner);
        StringBuilder rows = new StringBuilder();
        for (JsonObject spot : spots(s, runner)) {
            String m = Json.str(spot, "marker");
            String state = saved.contains(m) ? "saved" : spot.get("km").getAsDouble() <= reached ? "passed" : "open";
            rows.append("<li data-marker=\"").append(m).append("\">km ").append(m).append(" · ")
                    .append(Json.str(spot, "area")).append(" · ").append(state).append("</li>\n");
        }
        String name = name(runner);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Spectator guide</title>\n"
                + "<script>function save(markers){fetch('../updateEntry',{method:'POST',headers:{'Content-Type':'application/json'},"
                + "body:JSON.stringify({UUID:'" + uuid + "',bibNo:'" + bib + "',marathonName:'"
                + Json.str(s.data().file("marathon"), "marathonName") + "',mileInfo:markers.join(',')})}).then(()=>location.reload());}</script>\n"
                + "</head>\n<body><h1>Where to see " + name + "</h1>\n<p>Bib " + bib + "</p>\n<ul>\n" + rows + "</ul></body></html>\n";
        return Reply.html(200, html);
    }

    static JsonObject updateEntry(StubServer s, Req req) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        JsonObject runner = s.data().runner(Json.str(body, "bibNo"));
        String uuid = Json.str(body, "UUID");
        if (runner == null || uuid == null || uuid.isEmpty()) return Json.status("1", "Unknown runner or device");
        if (s.data().marathon(Json.str(body, "marathonName")) == null) return Json.status("1", "Unknown marathon");
        List<String> known = new ArrayList<>();
        for (JsonObject spot : spots(s, runner)) known.add(Json.str(spot, "marker"));
        List<String> chosen = new ArrayList<>();
        String info = Json.str(body, "mileInfo");
        for (String m : info == null ? new String[0] : info.split(",")) {
            m = m.trim();
            if (m.isEmpty() || chosen.contains(m)) continue;
            if (!known.contains(m)) return Json.status("1", "No spot at marker " + m + " on this course");
            chosen.add(m);
        }
        Map<String, Object> entries = s.store().map("spectatorGuide");
        entries.put(uuid + "|" + Json.str(runner, "bib"), chosen);
        return Json.status("0", chosen.size() + " spot" + (chosen.size() == 1 ? "" : "s") + " saved for " + name(runner));
    }

    static JsonObject splitInfo(StubServer s, Req req, boolean saved) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        JsonObject runner = s.data().runner(Json.str(body, "bibNo"));
        JsonObject out = new JsonObject();
        if (runner == null) {
            out.add("status", Json.status("1", "No runner with bib " + Json.str(body, "bibNo")));
            return out;
        }
        String bib = Json.str(runner, "bib");
        List<String> chosen = saved(s, Json.str(body, "UUID"), bib);
        double reached = reachedKm(s, runner);
        JsonArray green = new JsonArray();
        JsonArray red = new JsonArray();
        JsonArray available = new JsonArray();
        JsonArray data = new JsonArray();
        for (JsonObject spot : spots(s, runner)) {
            String m = Json.str(spot, "marker");
            double km = spot.get("km").getAsDouble();
            if (chosen.contains(m)) {
                green.add(m);
                JsonObject d = new JsonObject();
                d.addProperty("id", Integer.parseInt(m));
                d.add("trains", spot.get("trains"));
                d.addProperty("transitURL", s.baseUrl() + "pages/spectator_guide?" + Base64.getUrlEncoder()
                        .encodeToString(("bibNo=" + bib + "&UUID=" + Json.str(body, "UUID")).getBytes(StandardCharsets.UTF_8)));
                d.addProperty("travelTime", Json.str(spot, "travelTime"));
                if (saved) {
                    d.addProperty("ETA", eta(s, runner, km));
                    d.addProperty("area", Json.str(spot, "area"));
                    d.addProperty("latLong", Json.str(spot, "latLong"));
                    d.addProperty("split", "km " + m);
                    d.addProperty("stationDetails", Json.str(spot, "stationDetails"));
                }
                data.add(d);
            } else if (km <= reached) {
                red.add(m);
            } else {
                available.add(m);
            }
        }
        out.add("status", Json.ok());
        out.addProperty("bibNo", bib);
        out.addProperty("name", name(runner));
        out.add("greenMileMarker", green);
        out.add("redMileMarker", red);
        out.add("availableMileMarker", available);
        out.add("spectatorData", data);
        return out;
    }

    private static String name(JsonObject runner) {
        return Json.str(runner, "firstName") + " " + Json.str(runner, "lastName");
    }

    /** The furthest course km the runner has passed a split at. */
    private static double reachedKm(StubServer s, JsonObject runner) {
        double km = 0;
        JsonObject times = runner.getAsJsonObject("splits");
        for (JsonElement e : s.data().event(Json.str(runner, "event")).getAsJsonArray("splits")) {
            if (times.has(Json.str(e.getAsJsonObject(), "id"))) km = e.getAsJsonObject().get("km").getAsDouble();
        }
        return km;
    }

    /** The runner's time of day at a course km: between its splits, or past the last one at its pace so far. */
    private static String eta(StubServer s, JsonObject runner, double km) {
        JsonObject event = s.data().event(Json.str(runner, "event"));
        JsonObject times = runner.getAsJsonObject("splits");
        double prevKm = 0;
        long prevSecs = 0;
        long secs = -1;
        for (JsonElement e : event.getAsJsonArray("splits")) {
            JsonObject sp = e.getAsJsonObject();
            String t = Json.str(times, Json.str(sp, "id"));
            if (t == null) continue;
            double at = sp.get("km").getAsDouble();
            long st = seconds(t);
            if (at >= km) {
                secs = prevSecs + Math.round((st - prevSecs) * (km - prevKm) / (at - prevKm));
                break;
            }
            prevKm = at;
            prevSecs = st;
        }
        if (secs < 0) {
            if (prevKm == 0) return "--:--";
            secs = Math.round(prevSecs * km / prevKm);
        }
        Instant start = Instant.parse(Json.str(event, "startTime")).plusSeconds(seconds(Json.str(runner, "waveOffset")));
        ZoneOffset zone = ZoneOffset.of(Json.str(s.data().file("raceready"), "zone"));
        return HH_MM.format(start.plusSeconds(secs).atOffset(zone));
    }

    private static long seconds(String hms) {
        String[] p = hms.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    static JsonObject photos(StubServer s, String bib, String lastName) {
        JsonObject out = new JsonObject();
        JsonArray images = new JsonArray();
        JsonObject asked = bib == null ? null : s.data().runner(bib);
        boolean known = bib == null || (asked != null && (lastName == null || lastName.equalsIgnoreCase(Json.str(asked, "lastName"))));
        if (known) {
            for (JsonElement e : s.data().file("photos").getAsJsonArray("photos")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject runner = s.data().runner(Json.str(p, "bib"));
                if (runner == null || (asked != null && runner != asked)) continue;
                if (!runner.getAsJsonObject("splits").has(Json.str(p, "split"))) continue;
                images.add(s.baseUrl() + "photos/image/" + Json.str(p, "id") + ".png");
            }
        }
        out.addProperty("status", images.size() > 0 ? "OK" : "NO_PHOTOS");
        out.addProperty("link", s.baseUrl() + "pages/photos");
        out.add("images", images);
        return out;
    }

    static Object image(StubServer s, String file) throws Exception {
        String id = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        for (JsonElement e : s.data().file("photos").getAsJsonArray("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (!id.equals(Json.str(p, "id"))) continue;
            // a photo-sized picture: the runner's colour, with a white band as far across as the split is along the course
            JsonObject runner = s.data().runner(Json.str(p, "bib"));
            JsonObject event = runner == null ? null : s.data().event(Json.str(runner, "event"));
            double along = 1;
            if (event != null) {
                for (JsonElement sp : event.getAsJsonArray("splits")) {
                    if (Json.str(p, "split").equals(Json.str(sp.getAsJsonObject(), "id"))) {
                        along = sp.getAsJsonObject().get("km").getAsDouble() / Double.parseDouble(Json.str(event, "eventInKm"));
                    }
                }
            }
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB(Math.floorMod(Json.str(p, "bib").hashCode(), 360) / 360f, 0.6f, 0.8f)));
            g.fillRect(0, 0, 160, 120);
            g.setColor(Color.WHITE);
            g.fillRect(0, 96, (int) Math.round(160 * along), 12);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            return Reply.file("image/png", bytes.toByteArray());
        }
        return Reply.error(404, "No photo " + id);
    }
}
