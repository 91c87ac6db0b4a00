/*
 * Marker type for API error results; Companion points at IntFieldReader's shared instance.
 */
package app.auth;

public interface ApiError {
    IntFieldReader Companion = IntFieldReader.INSTANCE;
}
