package utils;

import android.graphics.Color;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;

/** Day arithmetic and the plan colours of the older app's server answers. */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * How many days apart the two dates' days are, in the device's time zone, whichever comes first
     * (a plan's day number from its start, a member's day from the group's start); 0 for a null date.
     */
    public static int daysBetween(Date from, Date to) {
        if (from == null || to == null) return 0;
        return (int) Math.abs(dayNumber(to.getTime()) - dayNumber(from.getTime()));
    }

    /** Days of the first date's day after the second's: negative, 0 for the same day, positive. */
    public static int compareDates(Date first, Date second) {
        return (int) (dayNumber(first.getTime()) - dayNumber(second.getTime()));
    }

    /** 0 when both instants fall on the same day, else the sign of their order. */
    public static int compareTimes(long first, long second) {
        return Long.compare(dayNumber(first), dayNumber(second));
    }

    /** The day of the instant in the device's time zone, counted from 1970-01-01. */
    private static long dayNumber(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** The plan colour (an RGB value, alpha ignored) as the ARGB colour the tag is drawn in. */
    public static int fromColorInt(int color) {
        return 0xFF000000 | color;
    }

    /** Black text on a light tag colour, white on a dark one. */
    public static int toModelColor(int tagColor) {
        double luminance = (0.299 * Color.red(tagColor) + 0.587 * Color.green(tagColor) + 0.114 * Color.blue(tagColor)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
