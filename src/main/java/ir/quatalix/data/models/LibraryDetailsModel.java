/*
 * Holds one library item's id, name, content, image url and voice link. The strings start as "",
 * so the getters return non-null values until a setter stores null.
 */
package ir.quatalix.data.models;

public final class LibraryDetailsModel {
    private String content = "";
    /**
     * Defaults to 0 until setId runs.
     */
    private long id;

    private String name = "";
    private String imageUrl = "";
    private String voiceLink = "";

    public final String getContent() {
        return content;
    }

    public final long getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getVoiceLink() {
        return voiceLink;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setVoiceLink(String voiceLink) {
        this.voiceLink = voiceLink;
    }
}
