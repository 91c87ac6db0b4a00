/*
 * Carries the mobile number to the code step in a Bundle under the key mobileNumber: toBundle
 * writes it and fromBundle reads it back.
 */
package verification;

import android.os.Bundle;

/** The code step's arguments, as Safe Args writes them: the number the code went to. */
public final class VerificationCodeFragmentArgs {
    private final String mobileNumber;

    public VerificationCodeFragmentArgs(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public static VerificationCodeFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader before any read keeps the bundle's unparcelling on this class's
        // loader.
        bundle.setClassLoader(VerificationCodeFragmentArgs.class.getClassLoader());
        // A bundle without the key throws IllegalArgumentException, while a key present with a
        // null value passes and yields a null number.
        if (!bundle.containsKey("mobileNumber")) {
            throw new IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue");
        }
        return new VerificationCodeFragmentArgs(bundle.getString("mobileNumber"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("mobileNumber", mobileNumber);
        return bundle;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
