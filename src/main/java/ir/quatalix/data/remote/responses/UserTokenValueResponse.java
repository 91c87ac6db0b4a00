/*
 * Wraps one TokenValueResponse, the payload type that sendVerificationCode's BaseResponse carries.
 */
package ir.quatalix.data.remote.responses;

public final class UserTokenValueResponse {
    private TokenValueResponse token;

    public final TokenValueResponse getToken() {
        return this.token;
    }

    public final void setToken(TokenValueResponse value) {
        this.token = value;
    }
}
