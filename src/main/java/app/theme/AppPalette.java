package app.theme;

import v1.o_2;

public abstract class AppPalette {
    public static final long primary = o_2.d(4287878322L);
    public static final long secondary = o_2.d(4278203425L);
    public static final long tertiary = o_2.d(4278916370L);
    public static final long surface = o_2.d(4279443483L);
    public static final long background = o_2.d(4280036133L);
    public static final long error = o_2.d(4293127399L);
    public static final long outline = o_2.d(4290759105L);
    public static final long divider = o_2.d(4280957491L);
    /**
     * accent holds the same value as secondary, but they are separate constants and change
     * independently.
     */
    public static final long accent = o_2.d(4278203425L);
}
