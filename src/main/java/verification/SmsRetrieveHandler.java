package verification;

import android.util.Log;

/** The SMS retriever's start: from now on the code SMS reaches MySMSBroadcastReceiver. */
public final class SmsRetrieveHandler {
    public static final SmsRetrieveHandler DEFAULT = new SmsRetrieveHandler();

    private SmsRetrieveHandler() {
    }

    public void onRetrieverStarted() {
        Log.d("SmsRetriever", "waiting for the code SMS");
    }
}
