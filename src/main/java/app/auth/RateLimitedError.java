/*
 * Singleton ApiError for rate limiting. equals accepts any RateLimitedError and hashCode is
 * constant, so all instances compare equal.
 */
package app.auth;

public final class RateLimitedError implements ApiError {

    public static final RateLimitedError INSTANCE = new RateLimitedError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RateLimitedError)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -600729738;
    }

    @Override
    public final String toString() {
        return "RateLimited";
    }
}
