package app.data;

/*
 * Theme choice: follow the system, or force light or dark.
 */
public enum ThemeMode {
    /**
     * SYSTEM is the default chosen by the no-argument AppSettings constructor.
     */
    SYSTEM,
    LIGHT,
    DARK;
}
