/*
 * Stand-in for the app's back end: one HTTP answer (status, content type, body text).
 */
package standin.server;

import com.google.gson.JsonObject;

final class Reply {
    final int status;
    final String contentType;
    final String body;
    /** The raw body of a file answer (an image), else null and the body text is sent. */
    final byte[] bytes;

    Reply(int status, String contentType, String body) {
        this(status, contentType, body, null);
    }

    private Reply(int status, String contentType, String body, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.bytes = bytes;
    }

    /** A file's bytes as they are (images the app loads from the back end). */
    static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, "", bytes);
    }

    static Reply json(int status, Object bean) {
        return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(bean));
    }

    static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html);
    }

    /** Error body for non-2xx answers: {"status":false,"code":"404","message":"..."}. */
    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("code", String.valueOf(status));
        o.addProperty("message", message);
        return json(status, o);
    }
}
