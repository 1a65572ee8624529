/*
 * Stand-in for the app's back end: Race Ready area (BASE_URL_COMMON, BASE_URL_COMMON_WEATHER).
 *   POST getToTheStartLine   RaceReadyRequest{marathonName, lang}
 *                            -> RaceReadyParent{status, getToTheStartLine[{eventName, eventType, latitude,
 *                               longitude, raceDate, raceTime, details[{title, desc}]}]}
 *                            one entry per event of marathon.json joined with raceready.json's startLine,
 *                            in start-time order; date and time in the marathon's zone.
 *   GET  getForecastWeather?marathonName&lang
 *                            -> WeatherParent{status, weather[{location, day, month, minTemp, maxTemp, humidity,
 *                               wind, sunrise, sunset, hourly[{time, temperature, color}]}]}
 *                            the forecast days from today on (all of them once the race weekend is past),
 *                            in date order; weekday and month names in the requested language.
 * Status code "0" is success; an unknown marathon answers status "1" with a message.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class RaceReadyApi {
    private RaceReadyApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("getToTheStartLine", req -> startLine(s, req));
        r.get("getForecastWeather", req -> forecast(s, req));
    }

    static JsonObject startLine(StubServer s, Req req) throws Exception {
        JsonObject body = req.json();
        String lang = Json.str(body, "lang");
        JsonObject out = new JsonObject();
        JsonObject info = s.data().file("raceready");
        if (s.data().marathon(Json.str(body, "marathonName")) == null) {
            out.add("status", Json.status("1", "No start line information for " + Json.str(body, "marathonName")));
            return out;
        }
        ZoneOffset zone = ZoneOffset.of(Json.str(info, "zone"));
        Locale locale = Locale.forLanguageTag(lang == null ? "en" : lang);
        JsonObject titles = info.getAsJsonObject("titles");
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : s.data().events()) events.add(e.getAsJsonObject());
        events.sort(Comparator.comparing(e -> Instant.parse(Json.str(e, "startTime"))));
        JsonArray list = new JsonArray();
        for (JsonObject ev : events) {
            JsonObject start = startOf(info, Json.str(ev, "eventId"));
            ZonedDateTime at = Instant.parse(Json.str(ev, "startTime")).atZone(zone);
            String date = DateTimeFormatter.ofPattern("d MMMM yyyy", locale).format(at);
            String time = DateTimeFormatter.ofPattern("HH:mm", locale).format(at);
            JsonObject o = new JsonObject();
            o.addProperty("eventName", Json.text(ev.get("name"), lang));
            o.addProperty("eventType", Json.str(ev, "apiName"));
            o.addProperty("latitude", Json.str(start, "latitude"));
            o.addProperty("longitude", Json.str(start, "longitude"));
            o.addProperty("raceDate", date);
            o.addProperty("raceTime", time);
            JsonArray details = new JsonArray();
            details.add(detail(titles, "date", date, lang));
            details.add(detail(titles, "distance", Json.str(ev, "eventInKm") + " km", lang));
            details.add(detail(titles, "startTime", time, lang));
            for (String key : new String[]{"startPoint", "endPoint", "ageEligibility", "baggageDrop", "baggagePickup"}) {
                details.add(detail(titles, key, start == null ? null : Json.text(start.get(key), lang), lang));
            }
            o.add("details", details);
            list.add(o);
        }
        out.add("status", Json.ok());
        out.add("getToTheStartLine", list);
        return out;
    }

    private static JsonObject startOf(JsonObject info, String eventId) {
        for (JsonElement e : info.getAsJsonArray("startLine")) {
            if (eventId != null && eventId.equals(Json.str(e.getAsJsonObject(), "eventId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A detail row; desc stays null when the event has no such fact (the app hides those rows). */
    private static JsonObject detail(JsonObject titles, String key, String desc, String lang) {
        JsonObject d = new JsonObject();
        d.addProperty("title", Json.text(titles.get(key), lang));
        d.addProperty("desc", desc);
        return d;
    }

    static JsonObject forecast(StubServer s, Req req) {
        String lang = req.query("lang");
        JsonObject out = new JsonObject();
        if (s.data().marathon(req.query("marathonName")) == null) {
            out.add("status", Json.status("1", "No forecast for " + req.query("marathonName")));
            return out;
        }
        JsonObject weather = s.data().file("raceready").getAsJsonObject("weather");
        ZoneOffset zone = ZoneOffset.of(Json.str(s.data().file("raceready"), "zone"));
        Locale locale = Locale.forLanguageTag(lang == null ? "en" : lang);
        LocalDate today = LocalDate.now(zone);
        List<JsonObject> days = new ArrayList<>();
        for (JsonElement e : weather.getAsJsonArray("days")) days.add(e.getAsJsonObject());
        days.sort(Comparator.comparing(d -> LocalDate.parse(Json.str(d, "date"))));
        List<JsonObject> ahead = new ArrayList<>();
        for (JsonObject d : days) if (!LocalDate.parse(Json.str(d, "date")).isBefore(today)) ahead.add(d);
        if (!ahead.isEmpty()) days = ahead;
        JsonArray list = new JsonArray();
        for (JsonObject d : days) {
            LocalDate date = LocalDate.parse(Json.str(d, "date"));
            JsonObject o = new JsonObject();
            o.addProperty("location", Json.text(weather.get("location"), lang));
            o.addProperty("day", DateTimeFormatter.ofPattern("EEEE", locale).format(date));
            o.addProperty("month", DateTimeFormatter.ofPattern("MMMM d", locale).format(date));
            for (String key : new String[]{"minTemp", "maxTemp", "humidity", "wind", "sunrise", "sunset"}) {
                o.addProperty(key, Json.str(d, key));
            }
            List<JsonObject> hours = new ArrayList<>();
            for (JsonElement h : d.getAsJsonArray("hourly")) hours.add(h.getAsJsonObject());
            hours.sort(Comparator.comparing(h -> Json.str(h, "time")));
            JsonArray hourly = new JsonArray();
            for (JsonObject h : hours) {
                JsonObject ho = new JsonObject();
                ho.addProperty("time", Json.str(h, "time"));
                ho.addProperty("temperature", Json.str(h, "temperature"));
                ho.addProperty("color", colour(Double.parseDouble(Json.str(h, "temperature"))));
                hourly.add(ho);
            }
            o.add("hourly", hourly);
            list.add(o);
        }
        out.add("status", Json.ok());
        out.add("weather", list);
        return out;
    }

    /** The timeline colour for a temperature in °C: cool blue to hot red. */
    private static String colour(double celsius) {
        if (celsius < 20) return "#2E86DE";
        if (celsius < 25) return "#27AE60";
        if (celsius < 29) return "#F39C12";
        return "#E74C3C";
    }
}
