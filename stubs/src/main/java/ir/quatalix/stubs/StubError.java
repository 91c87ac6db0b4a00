// Backend stand-in: replaces the real server, which can't be had; an error answer in the app's shape.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * An error answer: the HTTP status and a JSON object whose "code" field the app's mapKnownApiCode
 * reads, plus the extra fields some codes carry (retryAfterSeconds, attemptsLeft, errors).
 */
final class StubError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final JsonObject body = new JsonObject();

    StubError(int status, String code) {
        super(code);
        this.status = status;
        body.addProperty("code", code);
    }

    StubError with(String field, Number value) {
        body.addProperty(field, value);
        return this;
    }

    /** validation_failed with errors = {field: [reason]}, the shape readValidationErrors reads. */
    static StubError validation(String field, String reason) {
        StubError error = new StubError(422, "validation_failed");
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        JsonObject errors = new JsonObject();
        errors.add(field, reasons);
        error.body.add("errors", errors);
        return error;
    }

    static StubError notFound() {
        return new StubError(404, "not_found");
    }

    Reply reply() {
        return Reply.json(status, body);
    }
}
