/*
 * Key-indexed set of elements that can be folded, searched, reduced by key and merged with another
 * context.
 */
package coroutines.internal;

import callbacks.Callback2;

public interface CoroutineContext {
    Object fold(Callback2 callback2, Object obj);

    Element get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
