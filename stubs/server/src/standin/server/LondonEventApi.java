/*
 * Stand-in for the app's back end: London participant information and the physical runner's positions.
 *   POST EventInfo  {chipcode} (EVENT_INFORMATION base)
 *        -> EventInformationResponse{status{code, message}, bibNo, transportHub, arrivalTime, timeToArrival,
 *           startColor, startWave, penStartClose, startTime, startWindow, excelHall, baggageDrop,
 *           bagCollection, recordNo}, from london.json: the participant (by chip code), the wave of the
 *           runner's waveOffset (runners.json), the hub's travel time (arrival at the hub = pen opening
 *           minus travel time). A chip code without information: status message "No event information ...".
 *   POST geo/uploadpos/participant/{participantkey}  PhysicalRunnerGeoDataRequest (BASE_URL_MIKA_TIMING)
 *        -> PhysicalGeoDataResponse{state}: the positions of geoData are kept in the store list
 *           "mika_positions" ({participant, lat, lng, timestamp}); an unknown participant, a body for
 *           another participant or no positions: 400 with state "rejected".
 * The runner's results come from FavouriteRunnerInfo (TrackingApi).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

final class LondonEventApi {
    private LondonEventApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("EventInfo", req -> eventInfo(s, req));
        r.post("geo/uploadpos/participant/{participantkey}", req -> uploadPositions(s, req));
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equalsIgnoreCase(Json.str(o, field))) return o;
        }
        return null;
    }

    static JsonObject eventInfo(StubServer s, Req req) throws Exception {
        String chip = Json.str(req.json(), "chipcode");
        JsonObject london = s.data().file("london");
        JsonObject p = find(london.getAsJsonArray("participants"), "chipcode", chip);
        JsonObject runner = s.data().runner(chip);
        JsonObject out = new JsonObject();
        if (p == null || runner == null) {
            out.add("status", Json.status("1", "No event information found for this participant"));
            return out;
        }
        JsonObject wave = find(london.getAsJsonArray("waves"), "offset", Json.str(runner, "waveOffset"));
        JsonObject hub = find(london.getAsJsonArray("hubs"), "name", Json.str(p, "transportHub"));
        LocalTime opens = LocalTime.parse(Json.str(wave, "penOpens"));
        LocalTime start = LocalTime.parse(Json.str(wave, "start"));
        int travel = hub.get("travelMinutes").getAsInt();
        out.add("status", Json.status("0", "Success"));
        out.addProperty("bibNo", Json.str(runner, "bib"));
        out.addProperty("transportHub", Json.str(hub, "name"));
        out.addProperty("arrivalTime", opens.minusMinutes(travel).toString());
        out.addProperty("timeToArrival", travel + " minutes");
        out.addProperty("startColor", Json.str(p, "startColour"));
        out.addProperty("startWave", Json.str(wave, "name"));
        out.addProperty("penStartClose", opens + " - " + Json.str(wave, "penCloses"));
        out.addProperty("startTime", start.toString());
        out.addProperty("startWindow", start + " - " + start.plusMinutes(london.get("startWindowMinutes").getAsInt()));
        out.addProperty("excelHall", Json.str(p, "excelHall"));
        out.addProperty("baggageDrop", Json.str(p, "excelHall"));
        out.addProperty("bagCollection", Json.str(p, "bagCrate"));
        out.addProperty("recordNo", Json.str(p, "recordNo"));
        return out;
    }

    static Object uploadPositions(StubServer s, Req req) throws Exception {
        String participant = req.param("participantkey");
        JsonObject body = req.json();
        JsonArray geo = body.has("geoData") && body.get("geoData").isJsonArray() ? body.getAsJsonArray("geoData") : new JsonArray();
        JsonObject out = new JsonObject();
        if (s.data().runner(participant) == null || !participant.equals(Json.str(body, "idParticipant")) || geo.isEmpty()) {
            out.addProperty("state", "rejected");
            return Reply.json(400, out);
        }
        for (JsonElement e : geo) {
            JsonObject g = e.getAsJsonObject();
            JsonObject pos = new JsonObject();
            pos.addProperty("participant", participant);
            pos.add("lat", g.get("lat"));
            pos.add("lng", g.get("lng"));
            pos.add("timestamp", g.get("timestamp"));
            s.store().list("mika_positions").add(pos);
        }
        out.addProperty("state", "stored " + geo.size());
        return out;
    }
}
