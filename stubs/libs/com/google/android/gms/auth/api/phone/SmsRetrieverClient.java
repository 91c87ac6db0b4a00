// Stand-in for Google Play services' SmsRetrieverClient (see SmsRetriever.java beside it).
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Starts listening for one SMS; here the start succeeds at once and no SMS is watched. */
public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    /** Listens for the next SMS that carries the app's hash (the older app's code step). */
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }

    /** Listens for the next SMS, from {@code senderPhoneNumber} only when it is not null. */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
