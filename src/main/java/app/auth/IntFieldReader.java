package app.auth;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class IntFieldReader {

    public static final IntFieldReader INSTANCE = new IntFieldReader();

    /**
     * Reads [key] from this JSON object and returns it as an Integer, or null if
     * the key is missing, the value is not a primitive, it cannot be read as a
     * long, or the number is outside the int range.
     */
    public static Integer readIntField(JsonObject jsonObject, String key) {
        Object el = jsonObject.get(key);
        JsonPrimitive primitive = el instanceof JsonPrimitive ? (JsonPrimitive) el : null;
        if (primitive == null) return null;
        Long longOrNull = null;
        try {
            // A read failure is treated like a missing key and is not propagated.
            longOrNull = JsonElementKt.getLongOrNull(primitive);
        } catch (IllegalArgumentException ignore) {
        }
        if (longOrNull == null) return null;
        long l = longOrNull;
        return intInRange(l);
    }

    private static Integer intInRange(long l) {
        // Checked before the narrowing cast, which would otherwise wrap silently: 2147483648 would
        // come back as -2147483648 instead of null.
        if (!(Integer.MIN_VALUE <= l && l <= Integer.MAX_VALUE)) return null;
        return (int) l;
    }
}
