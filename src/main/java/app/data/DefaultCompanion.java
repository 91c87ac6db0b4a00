/*
 * Provides one shared, stateless instance through the static INSTANCE field.
 */
package app.data;

public final class DefaultCompanion {
    public static final DefaultCompanion INSTANCE = new DefaultCompanion();
}
