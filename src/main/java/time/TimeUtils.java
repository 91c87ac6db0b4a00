package time;

import java.util.Calendar;

/** Day starts of the server's dates. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Local midnight of the day the instant falls on. */
    public static long toDayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
