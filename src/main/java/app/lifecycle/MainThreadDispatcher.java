/*
 * Holds a set of pending listeners; drainPending must run on the main thread and returns normally
 * only while the set is empty.
 */
package app.lifecycle;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import util.DependencyLookup;

public final class MainThreadDispatcher {
    public final HashSet pendingListeners = new HashSet<>();

    public final void drainPending() {
        // The main thread is looked up once and cached in DependencyLookup.mainThread for later
        // calls.
        if (DependencyLookup.mainThread == null) {
            DependencyLookup.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != DependencyLookup.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.pendingListeners.iterator();
        // A null element would throw NullPointerException at getClass before the
        // ClassCastException below is reached.
        if (it.hasNext()) {
            // Any pending entry fails the expected cast.
            it.next().getClass();
            throw new ClassCastException();
        }
    }
}
