/*
 * Resumption frame for HifzRepository.loadContent. When resumed, it stores the incoming result,
 * marks label, and re-enters loadContent with itself as the continuation.
 */
package app.alriren;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex stateHolder;
    public int savedInt;
    public Object result;
    public int label;
    public final HifzRepository owner;

    public LoadContinuation(HifzRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label is the usual Kotlin coroutine marker that this frame is
        // being resumed rather than newly created.
        label |= Integer.MIN_VALUE;
        return owner.loadContent(this);
    }
}
