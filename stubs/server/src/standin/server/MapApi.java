/*
 * Stand-in for the app's back end: course map and places of interest (BASE_URL_GENERIC / BASE_URL_CMS,
 * and the links it hands out). Answers from maps.json joined with the events of marathon.json.
 *   GET eventList?marathonName&lang  -> EventsList{status, eventList[{eventId, apiName, title, link, version, type}]}
 *                                      the marathon's events, titles in the language; link is the event's route
 *                                      address, version its route version (absent when it has no route).
 *   GET route/{eventId}?lang         -> MapRoute{status, routeList[{course, color, childList[{lat, lon}]}],
 *                                      category{checkpoints[{name, desc, lat, lon}]}}; 404 for an event
 *                                      without a route.
 *   GET hotspots?event&lang&marathonName
 *                                   -> HotspotsMain{overlayCategories[{id, title, description, icons[],
 *                                      overlays[{title, description, icons, latLng, location{lat, lng}}]}]}
 *                                      with event (its title in the language): the course hotspots serving it;
 *                                      without: the city's places of interest. 404 for an unknown marathon or event.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MapApi {
    private MapApi() {
    }

    static void register(Router r, StubServer s) {
        r.get("eventList", req -> eventList(s, req));
        r.get("route/{eventId}", req -> route(s, req));
        r.get("hotspots", req -> hotspots(s, req));
    }

    static Object eventList(StubServer s, Req req) {
        if (s.data().marathon(req.query("marathonName")) == null) {
            return Reply.error(404, "Unknown marathon: " + req.query("marathonName"));
        }
        String lang = req.query("lang");
        JsonObject routes = s.data().file("maps").getAsJsonObject("routes");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data().events()) {
            JsonObject ev = e.getAsJsonObject();
            String id = Json.str(ev, "eventId");
            JsonObject d = new JsonObject();
            d.addProperty("eventId", id);
            d.addProperty("apiName", Json.str(ev, "apiName"));
            d.addProperty("title", Json.text(ev.get("name"), lang));
            d.addProperty("link", s.baseUrl() + "common/route/" + id + "?lang=" + (lang == null ? "en" : lang));
            if (routes.has(id)) d.addProperty("version", Json.str(routes.getAsJsonObject(id), "version"));
            d.addProperty("type", "course_map");
            list.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("status", Json.ok());
        out.add("eventList", list);
        return out;
    }

    static Object route(StubServer s, Req req) {
        String id = req.param("eventId");
        JsonObject routes = s.data().file("maps").getAsJsonObject("routes");
        JsonObject ev = s.data().event(id);
        if (ev == null || !routes.has(id)) return Reply.error(404, "No route for event " + id);
        String lang = req.query("lang");
        JsonObject r = routes.getAsJsonObject(id);
        JsonArray points = new JsonArray();
        for (JsonElement p : r.getAsJsonArray("points")) {
            JsonObject c = new JsonObject();
            c.add("lat", p.getAsJsonArray().get(0));
            c.add("lon", p.getAsJsonArray().get(1));
            points.add(c);
        }
        JsonObject line = new JsonObject();
        line.addProperty("course", Json.text(ev.get("name"), lang));
        line.addProperty("color", Json.str(r, "color"));
        line.add("childList", points);
        JsonArray routeList = new JsonArray();
        routeList.add(line);
        JsonArray checkpoints = new JsonArray();
        for (JsonElement c : r.getAsJsonArray("checkpoints")) {
            JsonObject co = c.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("name", Json.text(co.get("name"), lang));
            d.addProperty("desc", Json.str(co, "desc"));
            d.add("lat", co.get("lat"));
            d.add("lon", co.get("lon"));
            checkpoints.add(d);
        }
        JsonObject category = new JsonObject();
        category.add("checkpoints", checkpoints);
        JsonObject out = new JsonObject();
        out.add("status", Json.ok());
        out.add("routeList", routeList);
        out.add("category", category);
        return out;
    }

    static Object hotspots(StubServer s, Req req) {
        if (s.data().marathon(req.query("marathonName")) == null) {
            return Reply.error(404, "Unknown marathon: " + req.query("marathonName"));
        }
        String lang = req.query("lang");
        String event = req.query("event");
        JsonObject maps = s.data().file("maps");
        JsonArray cats = new JsonArray();
        if (event == null) {
            for (JsonElement c : maps.getAsJsonArray("places")) cats.add(category(c.getAsJsonObject(), lang));
        } else {
            String id = eventIdByTitle(s, event, lang);
            if (id == null) return Reply.error(404, "Unknown event: " + event);
            for (JsonElement c : maps.getAsJsonArray("hotspots")) {
                JsonObject co = c.getAsJsonObject();
                for (JsonElement e : co.getAsJsonArray("events")) {
                    if (id.equals(e.getAsString())) {
                        cats.add(category(co, lang));
                        break;
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("overlayCategories", cats);
        return out;
    }

    /** The eventId of the event whose name in the language is the title the app shows. */
    private static String eventIdByTitle(StubServer s, String title, String lang) {
        for (JsonElement e : s.data().events()) {
            JsonObject ev = e.getAsJsonObject();
            if (title.equalsIgnoreCase(Json.text(ev.get("name"), lang))) return Json.str(ev, "eventId");
        }
        return null;
    }

    private static JsonObject category(JsonObject c, String lang) {
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.str(c, "id"));
        d.addProperty("title", Json.text(c.get("title"), lang));
        d.addProperty("description", Json.str(c, "description"));
        JsonArray overlays = new JsonArray();
        for (JsonElement o : c.getAsJsonArray("overlays")) {
            JsonObject oo = o.getAsJsonObject();
            JsonObject latLng = new JsonObject();
            latLng.add("latitude", oo.get("lat"));
            latLng.add("longitude", oo.get("lng"));
            JsonObject location = new JsonObject();
            location.add("lat", oo.get("lat"));
            location.add("lng", oo.get("lng"));
            JsonObject od = new JsonObject();
            od.addProperty("title", Json.str(oo, "title"));
            od.addProperty("description", Json.str(oo, "description"));
            od.addProperty("icons", Json.str(c, "id"));
            od.add("latLng", latLng);
            od.add("location", location);
            overlays.add(od);
        }
        d.add("overlays", overlays);
        d.add("icons", new JsonArray());
        return d;
    }
}
