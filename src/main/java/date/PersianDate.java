package date;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import app.content2.PersianCalendar;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** A Gregorian day as its Solar Hijri date, with the Persian names of its weekday and month. */
public final class PersianDate {
    public final int year;
    public final int month;
    public final int day;
    private final LocalDate gregorian;

    /** [month] counts from 1. The context is the caller's; the names are Persian whatever its locale. */
    public PersianDate(Context context, int gregorianYear, int gregorianMonth, int gregorianDay) {
        gregorian = LocalDate.of(gregorianYear, gregorianMonth, gregorianDay);
        app.content2.PersianDate date = PersianCalendar.INSTANCE.toPersianDate(gregorian);
        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();
    }

    public String getDayName() {
        Date date = Date.from(gregorian.atStartOfDay(ZoneId.systemDefault()).toInstant());
        return new SimpleDateFormat("EEEE", new ULocale("fa")).format(date);
    }

    public String getMonthName() {
        return PersianCalendar.INSTANCE.getPersianMonthNames().get(month - 1);
    }
}
