/*
 * Wraps a single token string, set by the constructor and replaceable through the setter, with no
 * null or format check.
 */
package ir.quatalix.data.models.requestModels;

public final class FirebaseTokenRequestModel {

    private String fcmToken;

    public FirebaseTokenRequestModel(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public final String getFcmToken() {
        return this.fcmToken;
    }

    public final void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
