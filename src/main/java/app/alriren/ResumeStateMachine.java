/*
 * Continuation frame for HifzProgressRepository.run: k stores the resumed result, flags the label
 * and re-enters run with this same object.
 */
package app.alriren;

import app.sync.SyncContinuation;

public final class ResumeStateMachine extends vc.c_2 {
    public SyncContinuation continuation;
    public String key;
    public final HifzProgressRepository owner;
    public int stateFlags;
    public Object result;
    public int label;

    public ResumeStateMachine(HifzProgressRepository owner, tc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
