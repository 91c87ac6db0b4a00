package app.data;

/*
 * Dependency module; its bindings live on the companion.
 */
public abstract class SettingsHolder {
    /**
     * The class is abstract; reach its bindings only through this Companion.
     */
    public static final SettingsHolderCompanion Companion = new SettingsHolderCompanion();
}
