/*
 * Mutable holder for a message's title, text and an optional action given as a name plus a URL;
 * all four fields start null and are changed only through the setters, which do no checks.
 */
package ir.quatalix.data.models.requestModels;

public final class AddMessageRequestModel {

    /**
     * The action is kept as two separate strings here, a name and a URL, rather than as one
     * combined action object.
     */
    private String actionName;

    private String actionUrl;

    private String text;

    private String title;

    public final String getActionName() {
        return this.actionName;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
