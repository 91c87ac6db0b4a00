package app.data;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/*
 * Holds a shared flow and the read-only view built over it.
 */
public final class SettingsStore {

    public final MutableSharedFlow<Object> mutableFlow = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);

    /**
     * Must follow mutableFlow; field initializers run in declaration order.
     */
    public final SharedFlow<Object> flow = FlowKt.asSharedFlow(mutableFlow);
}
