/*
 * Minimal result envelope holding only a message string and a success flag;
 * BaseListResponseWrapper builds its paged form on top of it.
 */
package ir.quatalix.data.remote.responses;

public class BaseSimpleResponse {

    private String message;

    private boolean isSuccess;

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
