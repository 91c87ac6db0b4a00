/*
 * Pairs a phone number with a verification code, and AuthApi.sendVerificationCode posts the pair
 * as its body; both values come from the constructor and can be replaced by the setters.
 */
package ir.quatalix.data.models.requestModels;

public final class VerificationCodeRequestWrapper {

    private String phoneNumber;

    private String verificationCode;

    /**
     * Neither argument is checked, so null or empty values are passed along unchanged.
     */
    public VerificationCodeRequestWrapper(String phoneNumber, String verificationCode) {
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getVerificationCode() {
        return this.verificationCode;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

}
