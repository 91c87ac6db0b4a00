/*
 * Holds one message: id, title, text, image link, creation date, read flag, and its action either
 * as a ready ActionModel or as separate name and URL strings. MessagesResponse.toMessageModelList
 * merges the two action forms and turns the date into milliseconds.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.ActionModel;

import java.util.Date;

public class MessageResponse {

    /**
     * When set, this takes precedence over actionName and actionUrl during conversion.
     */
    private ActionModel action;

    private String actionName;

    private String actionUrl;

    /**
     * May be null, in which case conversion uses the current time instead.
     */
    private Date createdOn;

    /**
     * A primitive long, so a missing id reads as zero.
     */
    private long id;

    private String imageLink;

    /**
     * Defaults to false; read through isRead and written through setRead.
     */
    private boolean isRead;

    private String text;

    private String title;

    public final ActionModel getAction() {
        return this.action;
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final Date getCreatedOn() {
        return this.createdOn;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public final void setAction(ActionModel action) {
        this.action = action;
    }

    public final void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
