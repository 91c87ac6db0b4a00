package handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** The SMS retriever could not start: the code is typed by hand. */
public final class SmsFailureHandler implements OnFailureListener {
    public static final SmsFailureHandler DEFAULT = new SmsFailureHandler();

    private SmsFailureHandler() {
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("SmsRetriever", "not started", e);
    }
}
