/*
 * The resumption continuation for HifzSyncCallback.registerPushDevices. invokeSuspend saves the
 * resumed result and ORs Integer.MIN_VALUE into label, which keeps its lower bits. It then calls
 * registerPushDevices again, passing this continuation so the call picks up its saved state.
 */
package app.bind;

import app.alriren.HifzSyncCallback;
import coroutines.internal.Continuation;
import vc.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HifzSyncCallback stateMachine;

    public ResumeContinuation(HifzSyncCallback stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.registerPushDevices(this);
    }
}
