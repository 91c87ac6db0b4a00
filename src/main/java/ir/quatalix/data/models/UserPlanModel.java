/*
 * Describes a user's enrolment in a plan and turns its dates and status into display text and
 * colours. startDate decides whether the plan counts as started (isPlanStarted) and which day it
 * is on (getPlanElapsedDay, via DateUtils.daysBetween), and expireDate decides whether it has
 * finished. Each display method reads the current time on every call, so the same object can give
 * different text or colours later without any setter call. Colours and strings are looked up
 * through the Context passed in. The stored elapsedDay and hasBeenStarted fields are not read by
 * any of these derived methods.
 */
package ir.quatalix.data.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ir.quatalix.R;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import utils.DateUtils;

public final class UserPlanModel extends BasePlanModel {
    private Long chantId;
    private String closeText;
    /**
     * Stored value only; the display methods compute the day count from startDate instead.
     */
    private int elapsedDay;
    private Date expireDate;
    /**
     * Primitive, so it always has a value, unlike the nullable group number in
     * RegisteredUserPlanModel.
     */
    private long groupNumber;
    /**
     * Stored flag; isPlanStarted works from startDate and does not read it.
     */
    private boolean hasBeenStarted;
    private Long id;
    private String imageUrl;
    private boolean isOptional;
    private int level;
    private String name;
    private Long planId;
    private Date startDate;
    /**
     * Compared against "1", "2" and "3" by getStatusColor and getStatusText; any other value, or
     * null, falls to their default.
     */
    private String status;
    private int tagColor;
    private String tagText;
    private int tagTextColor;
    private Long userPlanId;
    /**
     * Stored as given; no method here reads it.
     */
    private int waitMinutes;

    /**
     * Every argument is stored as given, with no null checks on the boxed ids, strings or dates.
     */
    public UserPlanModel(Long id, Long planId, Long userPlanId, String name, String imageUrl, int level, int elapsedDay, String tagText, int tagTextColor, int tagColor, boolean isOptional, String status, long groupNumber, String closeText, int waitMinutes, Date expireDate, boolean hasBeenStarted, Date startDate, Long chantId) {
        this.id = id;
        this.planId = planId;
        this.userPlanId = userPlanId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.level = level;
        this.elapsedDay = elapsedDay;
        this.tagText = tagText;
        this.tagTextColor = tagTextColor;
        this.tagColor = tagColor;
        this.isOptional = isOptional;
        this.status = status;
        this.groupNumber = groupNumber;
        this.closeText = closeText;
        this.waitMinutes = waitMinutes;
        this.expireDate = expireDate;
        this.hasBeenStarted = hasBeenStarted;
        this.startDate = startDate;
        this.chantId = chantId;
    }

    // Applies default values for the arguments flagged in mask.
    public UserPlanModel(Long id, Long planId, Long userPlanId, String name, String imageUrl, int level, int elapsedDay, String tagText, int tagTextColor, int tagColor, boolean isOptional, String status, long groupNumber, String closeText, int waitMinutes, Date expireDate, boolean hasBeenStarted, Date startDate, Long chantId, int mask, DefaultConstructorMarker marker) {
        // Only bit 1024 is read; it matches the eleventh argument, isOptional, and forces it to
        // false. For example, mask 1024 with isOptional true yields false, while every other
        // argument passes through unchanged.
        this(id, planId, userPlanId, name, imageUrl, level, elapsedDay, tagText, tagTextColor, tagColor, (mask & 1024) != 0 ? false : isOptional, status, groupNumber, closeText, waitMinutes, expireDate, hasBeenStarted, startDate, chantId);
    }

    public final Long getChantId() {
        return this.chantId;
    }

    public final String getCloseText() {
        return this.closeText;
    }

    public final int getElapsedDay() {
        return this.elapsedDay;
    }

    /**
     * A plan that has not started gives yellow. A started plan gives red600 once expireDate has
     * passed, and grey300 otherwise.
     */
    public final int getElapsedDayStatusBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // isPlanStarted treats a null startDate as started, so yellow appears only when startDate
        // is set to now or later.
        if (!isPlanStarted()) {
            return ContextCompat.getColor(context, R.color.md_yellow500);
        }
        // A null expireDate is read as time 0, which is before any current time, so a started plan
        // with no expiry gets red.
        Date date = this.expireDate;
        // An expired plan returns red; otherwise the default colour is returned.
        if ((date != null ? date.getTime() : 0) < System.currentTimeMillis()) {
            return ContextCompat.getColor(context, R.color.md_red600);
        }
        return ContextCompat.getColor(context, R.color.md_grey300);
    }

    /**
     * A plan that has not started gives black text. A started plan gives white once expireDate has
     * passed, and black otherwise.
     */
    public final int getElapsedDayStatusTextColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isPlanStarted()) {
            return ContextCompat.getColor(context, R.color.md_black);
        }
        // The same null-as-zero rule applies here, so a started plan with no expireDate gets white
        // text.
        Date date = this.expireDate;
        // An expired plan returns white; otherwise the default colour is returned.
        if ((date != null ? date.getTime() : 0) < System.currentTimeMillis()) {
            return ContextCompat.getColor(context, R.color.md_white);
        }
        return ContextCompat.getColor(context, R.color.md_black);
    }

    public final String getElapsedDayString(Context context) {
        String text;
        String expression;
        Intrinsics.checkNotNullParameter(context, "context");
        // Checks run in order: not started, then expired, then the day label.
        if (!isPlanStarted()) {
            String notStarted = context.getString(R.string.plan_not_started);
            Intrinsics.checkNotNullExpressionValue(notStarted, "context.getString(R.string.plan_not_started)");
            return notStarted;
        }
        Date date = this.expireDate;
        // The same null-as-zero rule makes a started plan with no expireDate read as finished.
        if ((date != null ? date.getTime() : 0) < System.currentTimeMillis()) {
            String finished = context.getString(R.string.finished);
            Intrinsics.checkNotNullExpressionValue(finished, "context.getString(R.string.finished)");
            return finished;
        } else if ((date != null ? date.getTime() : 0) >= System.currentTimeMillis()) {
            // The day count indexes R.array.numbers when it is below the array length; otherwise
            // it is shown as digits. For example, with a 10-entry array, day 3 uses entry 3 and
            // day 12 uses "12".
            if (getPlanElapsedDay() < context.getResources().getStringArray(R.array.numbers).length) {
                text = context.getString(R.string.day_of_x, new Object[]{context.getResources().getStringArray(R.array.numbers)[getPlanElapsedDay()]});
                // expression only labels the null-check failure message and does not affect the
                // returned text.
                expression = "context.getString(R.stri…rs)[getPlanElapsedDay()])";
            } else {
                text = context.getString(R.string.day_of_x, new Object[]{String.valueOf(getPlanElapsedDay())});
                expression = "context.getString(R.stri…nElapsedDay().toString())";
            }
            Intrinsics.checkNotNullExpressionValue(text, expression);
            return text;
        } else {
            text = context.getString(R.string.unknown);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.unknown)");
            return text;
        }
    }

    public final Date getExpireDate() {
        return this.expireDate;
    }

    public final long getGroupNumber() {
        return this.groupNumber;
    }

    public final boolean getHasBeenStarted() {
        return this.hasBeenStarted;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns 0 without a start date; otherwise the count comes from DateUtils.daysBetween, from
     * startDate to the current time.
     */
    public final int getPlanElapsedDay() {
        Date date = this.startDate;
        if (date != null) {
            return DateUtils.daysBetween(date, new Date(System.currentTimeMillis()));
        }
        return 0;
    }

    public final Long getPlanId() {
        return this.planId;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getStatusColor(Context context) {
        // Reads status into a local so the null check and the switch see one value.
        Intrinsics.checkNotNullParameter(context, "context");
        String status = this.status;
        if (status != null) {
            // The case labels 49, 50 and 51 are the hash codes of "1", "2" and "3", and equals
            // then rules out other strings that share a hash. Status "1" gives yellow500 and "3"
            // gives red500, while "2", null or anything else falls through to grey300.
            switch (status.hashCode()) {
                case 49:
                    if (status.equals("1")) {
                        return ContextCompat.getColor(context, R.color.md_yellow500);
                    }
                    break;
                case 50:
                    // Status "2" uses the default colour.
                    break;
                case 51:
                    if (status.equals("3")) {
                        return ContextCompat.getColor(context, R.color.md_red500);
                    }
                    break;
            }
        }
        return ContextCompat.getColor(context, R.color.md_grey300);
    }

    public final String getStatusText(Context context) {
        String text;
        String expression;
        String result;
        Intrinsics.checkNotNullParameter(context, "context");
        // A null expireDate yields the unknown text whatever the status, which also makes the
        // checkNotNull on expireDate in case "2" pass.
        if (this.expireDate == null) {
            String unknown = context.getString(R.string.unknown);
            expression = "context.getString(R.string.unknown)";
            result = unknown;
        } else {
            String status = this.status;
            if (status != null) {
                switch (status) {
                    case "1":
                        text = context.getString(R.string.registered);
                        break;
                    // Status "2" is the only one that depends on time: it is finished once
                    // expireDate has passed, otherwise it shows the same numbered day label as
                    // getElapsedDayString. Unlike that method, it does not check isPlanStarted
                    // first.
                    case "2":
                        Date date = this.expireDate;
                        Intrinsics.checkNotNull(date);
                        if (date.getTime() < System.currentTimeMillis()) {
                            text = context.getString(R.string.finished);
                            break;
                        }
                        // Same word-or-digits choice as in getElapsedDayString; getStringArray is
                        // called again for the lookup.
                        if (getPlanElapsedDay() < context.getResources().getStringArray(R.array.numbers).length) {
                            text = context.getString(R.string.day_of_x, new Object[]{context.getResources().getStringArray(R.array.numbers)[getPlanElapsedDay()]});
                            break;
                        }
                        text = context.getString(R.string.day_of_x, new Object[]{String.valueOf(getPlanElapsedDay())});
                        break;
                    case "3":
                        text = context.getString(R.string.rejected);
                        break;
                    // Any status string other than "1", "2" or "3" gives the unknown text, as does
                    // a null status below.
                    default:
                        text = context.getString(R.string.unknown);
                        break;
                }
            } else {
                text = context.getString(R.string.unknown);
            }
            result = text;
            // Labels the null-check message only, for whichever branch set text.
            expression = "when (status) {\n        …ng.unknown)\n            }";
        }
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public final int getTagColor() {
        return this.tagColor;
    }

    public final String getTagText() {
        return this.tagText;
    }

    public final int getTagTextColor() {
        return this.tagTextColor;
    }

    public final Long getUserPlanId() {
        return this.userPlanId;
    }

    public final int getWaitMinutes() {
        return this.waitMinutes;
    }

    public final boolean isOptional() {
        return this.isOptional;
    }

    /**
     * True only when startDate lies strictly before now. A null startDate counts as time 0 and so
     * as started, and a startDate equal to the current millisecond counts as not started.
     */
    public final boolean isPlanStarted() {
        Date date = this.startDate;
        if ((date != null ? date.getTime() : 0) < System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    public final void setChantId(Long chantId) {
        this.chantId = chantId;
    }

    public final void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public final void setElapsedDay(int elapsedDay) {
        this.elapsedDay = elapsedDay;
    }

    public final void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public final void setGroupNumber(long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public final void setHasBeenStarted(boolean hasBeenStarted) {
        this.hasBeenStarted = hasBeenStarted;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public final void setPlanId(Long planId) {
        this.planId = planId;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public final void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public final void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public final void setUserPlanId(Long userPlanId) {
        this.userPlanId = userPlanId;
    }

    public final void setWaitMinutes(int waitMinutes) {
        this.waitMinutes = waitMinutes;
    }
}
