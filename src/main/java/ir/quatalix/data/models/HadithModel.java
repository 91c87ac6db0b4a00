/*
 * Holds one hadith entry: its id, owning planId, ordinal and title/content text. getHtmlText and
 * getShareText both combine the title and content, for HTML display and for plain-text sharing.
 * Each returns null only when both title and content are null, and returns the content unchanged
 * when only the title is missing.
 */
package ir.quatalix.data.models;

public final class HadithModel {

    private String content;
    /**
     * The int fields default to 0 until a setter runs.
     */
    private int id;

    private int ordinal;
    private int planId;
    private String title;

    public final String getContent() {
        return this.content;
    }

    /**
     * Example: title "A" and content "x\ny" give "<b>A</b><br><br>x<br>y". The newline replacement
     * runs on the whole built string, so newlines in the title become <br> too. The title-less
     * path returns content without replacing newlines.
     */
    public final String getHtmlText() {
        if (this.title == null && this.content == null) {
            return null;
        }
        if (this.title == null) {
            return this.content;
        }
        StringBuilder builder = new StringBuilder("<b>");
        String title = this.title;
        // Already non-null after the check above, so the empty-string default is never used.
        if (title == null) {
            title = "";
        }
        builder.append(title);
        builder.append("</b><br><br>");
        String content = this.content;
        return builder.append(content != null ? content : "").toString().replace("\n", "<br>");
    }

    public final int getId() {
        return this.id;
    }

    public final int getOrdinal() {
        return this.ordinal;
    }

    public final int getPlanId() {
        return this.planId;
    }

    /**
     * Example: title "A" and content "x" give "A\n\nx"; a null content becomes an empty string
     * after the blank line.
     */
    public final String getShareText() {
        if (this.title == null && this.content == null) {
            return null;
        }
        if (this.title == null) {
            return this.content;
        }
        StringBuilder builder = new StringBuilder();
        String title = this.title;
        if (title == null) {
            title = "";
        }
        builder.append(title);
        builder.append("\n\n");
        String content = this.content;
        if (content == null) {
            content = "";
        }
        return builder.append(content).toString();
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public final void setPlanId(int planId) {
        this.planId = planId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
