/*
 * A Flow that collects the wrapped a0_2's field a into a SuspendAdapter built around the
 * downstream collector. kind chooses the adapter's mode: kind 0 uses mode 0, kind 1 uses mode 2,
 * and any other kind, such as 2, uses mode 4.
 */
package app.bind;

import pc.Unit;
import sd.Flow;
import sd.FlowCollector;
import sd.a0_2;
import coroutines.internal.Continuation;
import uc.CoroutineSingletons;

public final class LaunchBlock implements Flow {
    public final int kind;
    public final a0_2 delegate;

    public LaunchBlock(a0_2 stateFlow, int i) {
        this.kind = i;
        this.delegate = stateFlow;
    }

    @Override // sd.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SuspendAdapter suspendAdapter = new SuspendAdapter(flowCollector, 0);
                Object b = this.delegate.a.collect(suspendAdapter, continuation);
                // A COROUTINE_SUSPENDED result is passed up unchanged so the caller suspends too.
                // Any other result means collection finished, and Unit is returned.
                return b == CoroutineSingletons.COROUTINE_SUSPENDED ? b : Unit.INSTANCE;
            case 1:
                SuspendAdapter suspendAdapter2 = new SuspendAdapter(flowCollector, 2);
                Object b2 = this.delegate.a.collect(suspendAdapter2, continuation);
                return b2 == CoroutineSingletons.COROUTINE_SUSPENDED ? b2 : Unit.INSTANCE;
            default:
                SuspendAdapter suspendAdapter3 = new SuspendAdapter(flowCollector, 4);
                Object b3 = this.delegate.a.collect(suspendAdapter3, continuation);
                return b3 == CoroutineSingletons.COROUTINE_SUSPENDED ? b3 : Unit.INSTANCE;
        }
    }
}
