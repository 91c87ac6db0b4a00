package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.DeviceRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowN extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceRepository owner;

    public SuspendedFlowN(DeviceRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments are placeholders; state lives here.
        return this.owner.registerPush(null, false, this);
    }
}
