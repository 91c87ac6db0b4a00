/*
 * One slide entry: image link, title, a link with its type string, and an ordinal;
 * MainSlideResponse.toSlideModel reads every field except type.
 */
package ir.quatalix.data.remote.responses;

public final class MainSlideItemResponse {

    private String imageLink;

    private String link;

    /**
     * Defaults to zero when never set and is passed through unchanged, since nothing here sorts by
     * it.
     */
    private int ordinal;

    private String title;

    private String type;

    public final String getImageLink() {
        return this.imageLink;
    }

    public final String getLink() {
        return this.link;
    }

    public final int getOrdinal() {
        return this.ordinal;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
