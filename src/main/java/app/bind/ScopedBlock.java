/*
 * A Flow that collects a wrapped Flow into a SuspendAdapter built around the downstream collector.
 * kind chooses the adapter's mode: kind 0 uses mode 1, kind 1 uses mode 6, and any other kind,
 * such as 2, uses mode 7. Unlike LaunchBlock, it collects the delegate itself rather than a field
 * of it.
 */
package app.bind;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScopedBlock implements Flow {
    public final int kind;
    public final Flow delegate;

    public ScopedBlock(Flow flow, int i) {
        this.kind = i;
        this.delegate = flow;
    }

    @Override // sd.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SuspendAdapter suspendAdapter = new SuspendAdapter(flowCollector, 1);
                Object b = this.delegate.collect(suspendAdapter, continuation);
                // When the delegate suspends, the COROUTINE_SUSPENDED marker is returned as it is
                // so the caller suspends as well. Any other result means collection has completed,
                // and the method returns Unit.
                return b == CoroutineSingletons.COROUTINE_SUSPENDED ? b : Unit.INSTANCE;
            case 1:
                SuspendAdapter suspendAdapter2 = new SuspendAdapter(flowCollector, 6);
                Object b2 = this.delegate.collect(suspendAdapter2, continuation);
                return b2 == CoroutineSingletons.COROUTINE_SUSPENDED ? b2 : Unit.INSTANCE;
            default:
                SuspendAdapter suspendAdapter3 = new SuspendAdapter(flowCollector, 7);
                Object b3 = this.delegate.collect(suspendAdapter3, continuation);
                return b3 == CoroutineSingletons.COROUTINE_SUSPENDED ? b3 : Unit.INSTANCE;
        }
    }
}
