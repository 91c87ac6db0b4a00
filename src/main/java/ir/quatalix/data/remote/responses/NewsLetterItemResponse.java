/*
 * Holds one newsletter item: id, title, text, a separate content string, image link, creation
 * date, and an action given both as an ActionModel and as name and URL strings. It has only fields
 * and accessors and no conversion method, unlike MessageResponse, which has the same shape without
 * content and with a read flag.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.ActionModel;

import java.util.Date;

public final class NewsLetterItemResponse {

    /**
     * Nothing here reconciles this object with actionName and actionUrl; both forms are kept as
     * they are set.
     */
    private ActionModel action;

    private String actionName;

    private String actionUrl;

    private String content;

    /**
     * May stay null, and this class applies no fallback time.
     */
    private Date createdOn;

    /**
     * A primitive, so an unset id reads as zero.
     */
    private long id;

    private String imageLink;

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

    public final String getContent() {
        return this.content;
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

    public final void setAction(ActionModel action) {
        this.action = action;
    }

    public final void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final void setContent(String content) {
        this.content = content;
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

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
