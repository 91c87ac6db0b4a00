package app.http.call;

import okhttp3.internal.connection.RealCall;

/**
 * When the task runs, timedOut() cancels the call it was built with.
 */
public final class CancelTask extends okio.AsyncTimeout {
    public final RealCall call;

    public CancelTask(RealCall call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        call.cancel();
    }
}
