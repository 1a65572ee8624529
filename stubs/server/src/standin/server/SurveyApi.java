/*
 * Stand-in for the app's back end: sustainability survey (GlobalCodes.SURVEY = BASE_URL_COMMON).
 * Both bodies are the app's encrypted envelope {encData, symkey, iv} (EncryptedDataLondon), decrypted
 * with the stand-in's own key:
 *   POST PollSustainability  {marathonName, uuid}                 -> SurveyResponse{status, pollSustainability}
 *                            code "0" with the device's stored result, "1" when it has not answered yet
 *                            (or sends no device id)
 *   POST insertPollScore     {marathonName, uuid, score, answer}  -> SurveyResponse with the result
 *                            the score is summed from the answers read against the questions in
 *                            survey.json; the result is stored per device (uuid, required: 400 without)
 * The questions reach the app as the "survey" module of the Time answer (see CommonApi.modules).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SurveyApi {
    private SurveyApi() {
    }

    static void register(Router r, StubServer s) {
        r.post("PollSustainability", req -> status(s, req));
        r.post("insertPollScore", req -> insert(s, req));
    }

    /** The questions as the app's SurveyData list (the "survey" module value). */
    static String questionsJson(StubServer s) {
        return Json.GSON.toJson(questions(s));
    }

    private static JsonArray questions(StubServer s) {
        return s.data().file("survey").getAsJsonArray("questions");
    }

    static Object status(StubServer s, Req req) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        Object bad = check(s, body);
        if (bad != null) return bad;
        String uuid = Json.str(body, "uuid");
        JsonObject stored = uuid == null ? null : (JsonObject) s.store().map("polls").get(uuid);
        if (stored == null) return response(Json.status("1", "No survey answered on this device"), new JsonObject());
        return response(Json.ok(), stored);
    }

    static Object insert(StubServer s, Req req) throws Exception {
        JsonObject body = req.payload(s.crypto()).getAsJsonObject();
        String uuid = Json.str(body, "uuid");
        if (uuid == null || uuid.isEmpty()) return Reply.error(400, "uuid is required");
        Object bad = check(s, body);
        if (bad != null) return bad;
        String answer = Json.str(body, "answer");
        int score;
        try {
            score = score(questions(s), answer == null ? "" : answer);
        } catch (IllegalArgumentException e) {
            return response(Json.status("1", e.getMessage()), new JsonObject());
        }
        JsonObject result = result(s, score);
        JsonObject record = body.deepCopy();
        record.addProperty("computedScore", score);
        s.store().list("pollAnswers").add(record);
        s.store().map("polls").put(uuid, result);
        return response(Json.ok(), result);
    }

    /** A reply for a request for another marathon, else null. */
    private static Object check(StubServer s, JsonObject body) {
        if (s.data().marathon(Json.str(body, "marathonName")) == null) {
            return response(Json.status("1", "Unknown marathon: " + Json.str(body, "marathonName")), new JsonObject());
        }
        return null;
    }

    private static JsonObject response(JsonObject status, JsonObject poll) {
        JsonObject out = new JsonObject();
        out.add("status", status);
        out.add("pollSustainability", poll);
        return out;
    }

    /**
     * Reads the app's joined answer text question by question: a radio question's taps follow one
     * another separated by a space and the last one counts; a checkbox question's ticks are joined by
     * ';' and the lowest id counts. Throws when a question has no answer or text is left over.
     */
    static int score(JsonArray questions, String answer) {
        int pos = 0;
        int total = 0;
        for (int q = 0; q < questions.size(); q++) {
            JsonObject question = questions.get(q).getAsJsonObject();
            boolean checkBox = question.get("isCheckBox").getAsBoolean();
            while (pos < answer.length() && answer.charAt(pos) == ' ') pos++;
            List<Integer> chosen = new ArrayList<>();
            while (true) {
                JsonObject option = optionAt(question, answer, pos);
                if (option == null) break;
                chosen.add(option.get("id").getAsInt());
                pos += Json.str(option, "option").length();
                char sep = checkBox ? ';' : ' ';
                if (pos < answer.length() && answer.charAt(pos) == sep && optionAt(question, answer, pos + 1) != null) pos++;
                else break;
            }
            if (chosen.isEmpty()) throw new IllegalArgumentException("No answer for question " + (q + 1));
            total += checkBox ? chosen.stream().mapToInt(Integer::intValue).min().getAsInt() : chosen.get(chosen.size() - 1);
        }
        if (!answer.substring(pos).trim().isEmpty()) throw new IllegalArgumentException("Answers do not match the survey");
        return total;
    }

    /** The question's longest option whose text starts at pos, or null. */
    private static JsonObject optionAt(JsonObject question, String answer, int pos) {
        JsonObject best = null;
        for (JsonElement e : question.getAsJsonArray("optionList")) {
            String text = Json.str(e.getAsJsonObject(), "option");
            if (answer.startsWith(text, pos) && (best == null || text.length() > Json.str(best, "option").length())) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    /** The result band for the score, with the donate and read-more links of this instance. */
    private static JsonObject result(StubServer s, int score) {
        JsonObject file = s.data().file("survey");
        int max = 0;
        for (JsonElement q : questions(s)) {
            int best = 0;
            for (JsonElement o : q.getAsJsonObject().getAsJsonArray("optionList")) {
                best = Math.max(best, o.getAsJsonObject().get("id").getAsInt());
            }
            max += best;
        }
        JsonObject band = null;
        for (JsonElement b : file.getAsJsonArray("results")) {
            band = b.getAsJsonObject();
            if (score <= band.get("upTo").getAsInt()) break;
        }
        JsonObject out = new JsonObject();
        out.addProperty("score", String.valueOf(score));
        out.addProperty("message1", Json.str(band, "message1"));
        out.addProperty("message2", Json.str(band, "message2") + " (" + score + " of " + max + " points)");
        out.addProperty("message3", Json.str(band, "message3"));
        out.addProperty("donateLink", Json.str(file, "donateLink").replace("{base}", s.baseUrl()));
        out.addProperty("readMoreLink", Json.str(file, "readMoreLink").replace("{base}", s.baseUrl()));
        return out;
    }
}
