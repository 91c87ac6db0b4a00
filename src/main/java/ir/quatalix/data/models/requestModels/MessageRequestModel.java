package ir.quatalix.data.models.requestModels;

/** The body of a message to support (messages/contact-us). */
public final class MessageRequestModel {
    private String message;

    public MessageRequestModel(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
