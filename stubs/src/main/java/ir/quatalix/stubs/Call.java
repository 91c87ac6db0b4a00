// Backend stand-in: replaces the real server, which can't be had; one request as the endpoints see it.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;

/**
 * Method, path below /api/v1/, path parameters, query values, headers and body text, with readers
 * that refuse a missing or mistyped field with validation_failed.
 */
final class Call {
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query;
    final Map<String, String> headers;
    final String body;

    Call(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    String header(String name) {
        return headers.get(name);
    }

    JsonObject json() {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (JsonParseException e) {
            // Falls through to the refusal below.
        }
        throw StubError.validation("body", "invalid_json");
    }

    /** A query value as an int; null when absent and not required. */
    Integer queryInt(String name, boolean required) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            if (required) throw StubError.validation(name, "required");
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw StubError.validation(name, "invalid");
        }
    }

    String queryString(String name) {
        String value = query.get(name);
        if (value == null || value.isBlank()) throw StubError.validation(name, "required");
        return value;
    }

    /** A JSON null counts as absent. */
    private static JsonPrimitive primitive(JsonObject object, String field, boolean required) {
        JsonElement element = object.get(field);
        if (element == null || element.isJsonNull()) {
            if (required) throw StubError.validation(field, "required");
            return null;
        }
        if (!element.isJsonPrimitive()) throw StubError.validation(field, "invalid");
        return element.getAsJsonPrimitive();
    }

    static String string(JsonObject object, String field, boolean required) {
        JsonPrimitive value = primitive(object, field, required);
        if (value == null) return null;
        if (!value.isString()) throw StubError.validation(field, "invalid");
        return value.getAsString();
    }

    static long number(JsonObject object, String field) {
        JsonPrimitive value = primitive(object, field, true);
        try {
            if (value.isNumber()) return value.getAsBigDecimal().longValueExact();
        } catch (ArithmeticException e) {
            // Falls through to the refusal below.
        }
        throw StubError.validation(field, "invalid");
    }

    static boolean bool(JsonObject object, String field) {
        JsonPrimitive value = primitive(object, field, true);
        if (!value.isBoolean()) throw StubError.validation(field, "invalid");
        return value.getAsBoolean();
    }

    static JsonArray array(JsonObject object, String field) {
        JsonElement element = object.get(field);
        if (element == null || element.isJsonNull()) throw StubError.validation(field, "required");
        if (!element.isJsonArray()) throw StubError.validation(field, "invalid");
        return element.getAsJsonArray();
    }

    /** Each element of an items array must be an object. */
    static JsonObject item(JsonElement element, String field) {
        if (!element.isJsonObject()) throw StubError.validation(field, "invalid");
        return element.getAsJsonObject();
    }
}
