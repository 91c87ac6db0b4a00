/*
 * Holds one wish with its id, name, description, assignment time in milliseconds and assigned day
 * number, and formats the last two for display. getElapsedDay turns assignedDay into a day label
 * from R.array.numbers. getFormattedDate renders wishAssignedTime either as a Persian calendar
 * date or as an English Gregorian date, depending on the locale stored in AppPref. name and desc
 * are checked for null in the constructor and in their setters, so they stay non-null.
 */
package ir.quatalix.data.models;

import android.content.Context;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import utils.TextUtilsKt;

import date.PersianDate;

public final class WishModel extends BasePlanModel {
    private int assignedDay;
    private String desc;
    private long id;
    private String name;
    private long wishAssignedTime;

    public WishModel(long id, String name, String desc, long wishAssignedTime, int assignedDay) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.wishAssignedTime = wishAssignedTime;
        this.assignedDay = assignedDay;
    }

    // Applies default values for the arguments flagged in mask.
    public WishModel(long id, String name, String desc, long wishAssignedTime, int assignedDay, int mask, DefaultConstructorMarker marker) {
        // Only bit 16 is read; it matches the fifth argument, assignedDay, and replaces it with 0.
        this(id, name, desc, wishAssignedTime, (mask & 16) != 0 ? 0 : assignedDay);
    }

    public final int getAssignedDay() {
        return this.assignedDay;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getElapsedDay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // assignedDay is capped at the array's last index, so day labels never run past the array:
        // with a 10-entry array, day 15 uses entry 9. The cap applies only from above, so
        // assignedDay must be non-negative and the array non-empty, or the index is out of range.
        String result = context.getString(R.string.day_of_x, new Object[]{context.getResources().getStringArray(R.array.numbers)[Math.min(this.assignedDay, context.getResources().getStringArray(R.array.numbers).length - 1)]});
        Intrinsics.checkNotNullExpressionValue(result, "context.getString(\n     …rs).lastIndex)]\n        )");
        return result;
    }

    /**
     * Only the locale "fa" gives the PersianDate form: weekday name, day, month name, year. Any
     * other locale, including null, uses the pattern below. Both results pass through
     * localizeDigits.
     */
    public final String getFormattedDate(Context context) {
        String formatted;
        Intrinsics.checkNotNullParameter(context, "context");
        long millis = this.wishAssignedTime;
        String locale = AppPref.INSTANCE.getCurrentLocale();
        // Locale.US keeps weekday and month names in English regardless of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE d MMMM y", Locale.US);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH in the default time zone;
        // MONTH is zero-based, hence the +1. The PersianDate is built even when the Gregorian
        // branch is taken.
        PersianDate persianDate = new PersianDate(context, instance.get(1), instance.get(2) + 1, instance.get(5));
        if (Intrinsics.areEqual(locale, "fa")) {
            formatted = persianDate.getDayName() + " " + persianDate.day + " " + persianDate.getMonthName() + " " + persianDate.year;
        } else {
            formatted = simpleDateFormat.format(Long.valueOf(millis));
            Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(date)");
        }
        return TextUtilsKt.localizeDigits(formatted);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getWishAssignedTime() {
        return this.wishAssignedTime;
    }

    public final void setAssignedDay(int assignedDay) {
        this.assignedDay = assignedDay;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setWishAssignedTime(long wishAssignedTime) {
        this.wishAssignedTime = wishAssignedTime;
    }
}
