// Backend stand-in: replaces the real server, which can't be had; one HTTP answer.
package ir.quatalix.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Status, headers and body bytes of an answer; an empty body is sent with no body at all. */
final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        if (contentType != null) headers.put("Content-Type", contentType);
    }

    /** Nulls inside objects are left out, so optional fields decode to their defaults. */
    static Reply json(int status, JsonElement value) {
        return new Reply(status, GSON.toJson(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Reply ok(JsonElement value) {
        return json(200, value);
    }

    static Reply bytes(byte[] body, String contentType) {
        return new Reply(200, body, contentType);
    }

    /** 204 for calls the app reads as Response&lt;Unit&gt;. */
    static Reply noContent() {
        return new Reply(204, new byte[0], null);
    }

    static Reply notModified() {
        return new Reply(304, new byte[0], null);
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
