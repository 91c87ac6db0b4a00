package app.data;

import android.content.SharedPreferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.SessionChecker.
 * It stores the suspended result and re-enters the owning method.
 */
public final class SuspendedFlowX extends ContinuationImpl {
    public Object result;
    /**
     * Held across the suspension so the owner can use it on resume.
     */
    public SharedPreferences preferences;
    public int label;
    public final SessionChecker owner;

    public SuspendedFlowX(SessionChecker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.validateSession(this);
    }
}
