/*
 * Holds a call only weakly, so the call can still be collected, beside a strongly held stack-trace
 * object.
 */
package app.http.call;

import java.lang.ref.WeakReference;
import okhttp3.internal.connection.RealCall;

public final class CallReference extends WeakReference {
    public final Object callStackTrace;

    public CallReference(RealCall call, Object callStackTrace) {
        super(call);
        this.callStackTrace = callStackTrace;
    }
}
