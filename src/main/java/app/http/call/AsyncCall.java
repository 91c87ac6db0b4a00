/*
 * Runs one call and reports its outcome through responseCallback. While running, the thread's name
 * is built from the call, and the old name comes back afterwards. A flag set just before the
 * success path is taken decides whether a later IOException goes to the callback or to oe.n_2.i.
 * call.a.a.n(this) runs whether the call succeeds or throws.
 */
package app.http.call;

import ge.e0_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final RealCall call;
    public final ge.e_2 responseCallback;
    public volatile AtomicInteger callsPerHost;

    public AsyncCall(RealCall call, ge.e_2 responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        callsPerHost = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String str = "OkHttp ".concat(call.b.a.g());
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(str);
        // The outer try exists so the thread name is restored even when a throwable is rethrown
        // below.
        try {
            call.d.h();
            boolean signalledCallback = false;
            try {
                e0_2 response = call.g();
                // This is set before the callback runs, so an IOException raised after this point
                // is not handed to the callback a second time.
                signalledCallback = true;
                this.responseCallback.f(call, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    oe.n_2.i("Callback failure for " + RealCall.a(call), 4, e);
                } else {
                    this.responseCallback.c(call, e);
                }
            } catch (Throwable th) {
                // Any other throwable cancels the call. The callback hears of it only if it had
                // not yet been reached, and the original throwable is then rethrown.
                call.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + th);
                    pc.a_2.a(canceledException, th);
                    this.responseCallback.c(call, canceledException);
                }
                throw sneakyRethrow(th);
            } finally {
                call.a.a.n(this);
            }
        } finally {
            currentThread.setName(name);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        // The cast to T is unchecked under erasure, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw ((T) th);
    }
}
