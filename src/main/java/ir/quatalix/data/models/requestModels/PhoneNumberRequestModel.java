/*
 * Wraps one phone number string that AuthApi.sendMobileNumber posts as its body; the value is
 * stored exactly as given, without validation.
 */
package ir.quatalix.data.models.requestModels;

public final class PhoneNumberRequestModel {
    private String phoneNumber;

    public PhoneNumberRequestModel(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
