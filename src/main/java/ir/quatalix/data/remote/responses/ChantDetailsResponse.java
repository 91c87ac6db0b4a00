/*
 * Holds the full details of one chant and converts them into a LibraryDetailsModel, copying id,
 * title, image link, content and voice link one to one.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.LibraryDetailsModel;

public final class ChantDetailsResponse {

    /**
     * content and voiceLink start as empty strings rather than null, so the converted model gets
     * empty strings when they are never set; imageLink and title start null.
     */
    private String content = "";

    private long id;

    private String imageLink;

    private String title;

    private String voiceLink = "";

    public final String getContent() {
        return this.content;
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

    public final String getVoiceLink() {
        return this.voiceLink;
    }

    public final void setContent(String content) {
        this.content = content;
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

    public final void setVoiceLink(String voiceLink) {
        this.voiceLink = voiceLink;
    }

    /**
     * Builds a new model on each call, passing the title as the model's name and the image link as
     * its image URL, with no null checks.
     */
    public final LibraryDetailsModel toLibraryItemModel() {
        LibraryDetailsModel model = new LibraryDetailsModel();
        model.setId(this.id);
        model.setName(this.title);
        model.setImageUrl(this.imageLink);
        model.setContent(this.content);
        model.setVoiceLink(this.voiceLink);
        return model;
    }
}
