// Stand-in for Google Play services' SMS Retriever API (play-services-auth-api-phone), which no
// package registry here serves: the names the app uses, with the real library's action, extras and
// permission. The host has no Play services to watch incoming SMS, so nothing broadcasts
// SMS_RETRIEVED unless a caller sends it itself.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

/** Entry point of SMS User Consent: the client, and the broadcast's action and extras. */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
