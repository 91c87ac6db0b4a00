/*
 * Base for a coroutine context element that also serves as a one-entry context. It keeps its key,
 * folds by applying the operation once to the initial value and itself, and hands lookup, key
 * removal and merging to ContextOps.
 */
package coroutines.internal;

import callbacks.Callback2;

import contexts.ContextOps;

public abstract class ContextElement implements Element {
    public final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override // coroutines.internal.CoroutineContext
    public final Object fold(Callback2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override // coroutines.internal.CoroutineContext
    public Element get(Key key) {
        return ContextOps.get(this, key);
    }

    @Override // coroutines.internal.Element
    public final Key getKey() {
        return this.key;
    }

    @Override // coroutines.internal.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        return ContextOps.minusKey(this, key);
    }

    @Override // coroutines.internal.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextOps.plus(this, coroutineContext);
    }
}
