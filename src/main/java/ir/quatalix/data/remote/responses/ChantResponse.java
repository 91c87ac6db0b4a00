/*
 * Summary entry for one chant in a list: id, title, image link and two flags telling whether text
 * content and a voice exist; ChantsResponse turns each entry into a LibraryItemModel.
 */
package ir.quatalix.data.remote.responses;

public final class ChantResponse {

    /**
     * Both flags default to false when never set.
     */
    private boolean hasContent;

    private boolean hasVoice;

    private long id;

    private String imageLink;

    private String title;

    public final boolean getHasContent() {
        return this.hasContent;
    }

    public final boolean getHasVoice() {
        return this.hasVoice;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public final void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
