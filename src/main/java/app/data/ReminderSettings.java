package app.data;

/**
 * Per-user reminder configuration: the opt-in toggle and the daily local time (24h).
 */
public final class ReminderSettings {
    public final boolean enabled;
    public final int hour;
    public final int minute;

    /**
     * Argument order is hour, minute, enabled, unlike the field order; hour and minute are
     * unbounded here.
     */
    public ReminderSettings(int hour, int minute, boolean enabled) {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    /** Defaults to 20:00; enabled unless bit 1 of the mask is clear. */
    public ReminderSettings(int mask, boolean enabled) {
        // Mask value 1 forces enabled true; otherwise the given flag is kept. Example: mask 0,
        // false gives 20:00 disabled.
        this(20, 0, (mask & 1) != 0 ? true : enabled);
    }

    /** Copy with defaults: each mask bit keeps the corresponding value of {@code settings}. */
    public static ReminderSettings copy$default(ReminderSettings settings, boolean enabled, int hour, int minute,
            int mask) {
        // Example: mask 6 keeps hour and minute, taking only the new enabled flag.
        boolean newEnabled = (mask & 1) != 0 ? settings.enabled : enabled;
        int newHour = (mask & 2) != 0 ? settings.hour : hour;
        int newMinute = (mask & 4) != 0 ? settings.minute : minute;
        return new ReminderSettings(newHour, newMinute, newEnabled);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReminderSettings)) return false;
        ReminderSettings that = (ReminderSettings) o;
        if (enabled != that.enabled) return false;
        if (hour != that.hour) return false;
        return minute == that.minute;
    }

    @Override
    public final int hashCode() {
        // Example: enabled at 20:00 hashes to (1231*31 + 20)*31 + 0 = 1183611.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + hour;
        result = 31 * result + minute;
        return result;
    }

    @Override
    public final String toString() {
        return "ReminderSettings(enabled=" + enabled + ", hour=" + hour + ", minute=" + minute + ")";
    }
}
