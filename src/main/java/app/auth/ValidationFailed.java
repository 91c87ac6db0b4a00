/*
 * ApiError that carries the validation errors map and is compared and hashed by that map's
 * contents, so two failures with equal maps are equal.
 */
package app.auth;

import java.util.Map;

public final class ValidationFailed implements ApiError {

    public final Object errors;

    /**
     * The map must be non-null, because equals, hashCode and toString all call methods on errors
     * without a null check.
     */
    public ValidationFailed(Map<?, ?> errors) {
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ValidationFailed)) return false;
        ValidationFailed other = (ValidationFailed) obj;
        if (!errors.equals(other.errors)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return errors.hashCode();
    }

    @Override
    public final String toString() {
        return "ValidationFailed(errors=" + errors + ")";
    }
}
