/*
 * Holds one message: its text, image, send time, seen flag and optional ActionModel. It extends
 * BasePlanModel, so it is Serializable along with the action it holds. getFormattedTime turns
 * sentTime into a display string. The format depends on AppPref's current locale, and the digits
 * are localized at the end.
 */
package ir.quatalix.data.models;

import android.content.Context;

import ir.quatalix.data.local.AppPref;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

import utils.TextUtilsKt;

import date.PersianDate;

public final class MessageModel extends BasePlanModel {
    private ActionModel action;
    private String body;
    private long id;
    private String imageUrl;
    private boolean isSeen;
    /**
     * Milliseconds value handed to Calendar.setTimeInMillis and SimpleDateFormat.format.
     */
    private long sentTime;
    private String title;

    public MessageModel(long id, String title, String body, String imageUrl, long sentTime, ActionModel action, boolean isSeen) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.sentTime = sentTime;
        this.action = action;
        this.isSeen = isSeen;
    }

    // Default-argument constructor: mask bits select the defaults for title, body, imageUrl, action and isSeen.
    public MessageModel(long id, String title, String body, String imageUrl, long sentTime, ActionModel action, boolean isSeen, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : body, (mask & 8) != 0 ? null : imageUrl, sentTime, (mask & 32) != 0 ? null : action, (mask & 64) != 0 ? true : isSeen);
    }

    public final ActionModel getAction() {
        return this.action;
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * Both formats are built with Locale.US so the digits start out ASCII, and localizeDigits
     * converts them at the end. PersianDate is built from the calendar fields of sentTime in the
     * default time zone, and its day name is added in both branches.
     */
    public final String getFormattedTime(Context context) {
        long sentTime = this.sentTime;
        String currentLocale = AppPref.INSTANCE.getCurrentLocale();
        Locale locale = Locale.US;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", locale);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sentTime);
        PersianDate persianDate = new PersianDate(context, calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        // For "fa" the output reads: day name, day, month name, year, two spaces, then two
        // calendar fields each zero-padded to two digits and joined by a colon (7 becomes "07").
        // Any other locale gives "yyyy/MM/dd HH:mm" followed by the day name.
        String formatted = "fa".equals(currentLocale) ? persianDate.getDayName() + ' ' + persianDate.day + ' ' + persianDate.getMonthName() + ' ' + persianDate.year + "  " + String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(11))}, 1)) + ':' + String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(12))}, 1)) : simpleDateFormat.format(Long.valueOf(sentTime)) + ' ' + persianDate.getDayName();
        return TextUtilsKt.localizeDigits(formatted);
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final long getSentTime() {
        return this.sentTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSeen() {
        return this.isSeen;
    }

    public final void setAction(ActionModel action) {
        this.action = action;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setSeen(boolean isSeen) {
        this.isSeen = isSeen;
    }

    public final void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
