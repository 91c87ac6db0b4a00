/*
 * Holds one of the user's plan entries and converts it to a UserPlanModel. Dates are cut to the
 * start of their day with TimeUtils.toDayStart, and the long color is narrowed to int and also
 * turned into a model color through DateUtils. All other fields are copied unchanged. The start
 * date is kept only when an expire date exists; otherwise both dates reach the model as null.
 * MyPlansResponse repeats the same conversion inline for a whole page.
 */
package ir.quatalix.data.remote.responses;

import utils.DateUtils;

import ir.quatalix.data.models.UserPlanModel;

import java.util.Date;

import time.TimeUtils;

public final class MyPlanResponse {

    /**
     * A boxed Long, so a plan without a chant keeps null and passes null on to the model.
     */
    private Long chantId;

    private String closeText;

    /**
     * Stored as a long but cast to int in toUserPlan, which keeps only the low 32 bits; for
     * example 0x1FF0000FF becomes the int 0xFF0000FF, which is negative.
     */
    private long color;

    private int day;

    private String description;

    private Date expireDate;

    private long groupNumber;

    private boolean hasBeenStarted;

    /**
     * id, planId and userPlanId start at -1 rather than 0, so a value that was never set can be
     * told apart from a zero id.
     */
    private long id = -1L;

    private String imageLink;

    private boolean isOptional;

    private int level;

    private String levelText;

    private long planId = -1L;

    private Date startDate;

    private String status;

    private String title;

    private long userPlanId = -1L;

    /**
     * Passed to the model unchanged, with no unit conversion here.
     */
    private int waitMinutes;

    private String why;

    public final Long getChantId() {
        return this.chantId;
    }

    public final String getCloseText() {
        return this.closeText;
    }

    public final long getColor() {
        return this.color;
    }

    public final int getDay() {
        return this.day;
    }

    public final String getDescription() {
        return this.description;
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

    public final long getId() {
        return this.id;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getLevelText() {
        return this.levelText;
    }

    public final long getPlanId() {
        return this.planId;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getUserPlanId() {
        return this.userPlanId;
    }

    public final int getWaitMinutes() {
        return this.waitMinutes;
    }

    public final String getWhy() {
        return this.why;
    }

    public final boolean isOptional() {
        return this.isOptional;
    }

    public final void setChantId(Long chantId) {
        this.chantId = chantId;
    }

    public final void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public final void setColor(long color) {
        this.color = color;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setDescription(String description) {
        this.description = description;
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

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public final void setOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public final void setPlanId(long planId) {
        this.planId = planId;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUserPlanId(long userPlanId) {
        this.userPlanId = userPlanId;
    }

    public final void setWaitMinutes(int waitMinutes) {
        this.waitMinutes = waitMinutes;
    }

    public final void setWhy(String why) {
        this.why = why;
    }

    /**
     * Builds a new model on each call and leaves this object unchanged. Example: with an expire
     * date set and a null start date, the expire date becomes the start of its day, and the start
     * date becomes a Date at time 0 ms instead of null.
     */
    public final UserPlanModel toUserPlan() {
        Date startDate;
        Date expireDate;
        // The start date is only filled in when an expire date is present
        computeStartDate: {
            if (this.expireDate != null) {
                // A fresh Date is created, so the day-start value never overwrites the stored
                // expireDate.
                expireDate = new Date();
                Date sourceExpireDate = this.expireDate;
                long expireTime;
                if (sourceExpireDate != null) {
                    expireTime = TimeUtils.toDayStart(sourceExpireDate.getTime());
                } else {
                    expireTime = 0L;
                }

                expireDate.setTime(expireTime);
            } else {
                expireDate = null;
            }

            // Without an expire date, startDate takes the same null value and the block exits
            // early, dropping any stored start date.
            startDate = expireDate;
            if (expireDate == null) {
                break computeStartDate;
            }

            startDate = new Date();
            Date sourceStartDate = this.startDate;
            long startTime;
            if (sourceStartDate != null) {
                startTime = TimeUtils.toDayStart(sourceStartDate.getTime());
            } else {
                startTime = 0L;
            }

            startDate.setTime(startTime);
        }

        // The color is passed twice, once through DateUtils.fromColorInt and toModelColor and once
        // as the raw int; both use the same truncated value.
        return new UserPlanModel(this.id, this.planId, this.userPlanId, this.title, this.imageLink, this.level, this.day, this.levelText, DateUtils.toModelColor(DateUtils.fromColorInt((int)this.color)), (int)this.color, this.isOptional, this.status, this.groupNumber, this.closeText, this.waitMinutes, expireDate, this.hasBeenStarted, startDate, this.chantId);
    }

}
