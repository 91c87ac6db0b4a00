/*
 * Resumption frame for HifzRepository.ensureLoaded. It saves the resumed input, sets the sign bit
 * of state to mark a resumed frame, and re-enters ensureLoaded with itself.
 */
package app.alriren;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object input;
    public int state;
    public final HifzRepository owner;

    public StateContinuation(HifzRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        state |= Integer.MIN_VALUE;
        return owner.ensureLoaded(this);
    }
}
