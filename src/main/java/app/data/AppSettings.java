/*
 * Holds one theme mode and one font size as an immutable value with value equality; the
 * no-argument constructor yields SYSTEM and MEDIUM.
 */
package app.data;

/**
 * Immutable snapshot of the application-wide appearance settings (theme + font size).
 */
public final class AppSettings {
    public final ThemeMode themeMode;
    public final FontSize fontSize;

    public AppSettings(ThemeMode themeMode, FontSize fontSize) {
        this.themeMode = themeMode;
        this.fontSize = fontSize;
    }

    public AppSettings() {
        this(ThemeMode.SYSTEM, FontSize.MEDIUM);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppSettings)) return false;
        AppSettings that = (AppSettings) o;
        // Enum constants are singletons, so identity comparison is enough here, and two null
        // fields also compare equal.
        if (themeMode != that.themeMode) return false;
        return fontSize == that.fontSize;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here, because hashCode is called on each of them.
        int result = themeMode.hashCode();
        result = 31 * result + fontSize.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AppSettings(themeMode=" + themeMode + ", fontSize=" + fontSize + ")";
    }
}
