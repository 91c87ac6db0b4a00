/*
 * Two-argument callback that passes its stored first, second and durationMs values, the first
 * argument cast to c1.s_2, and c1.b_2.C(flags | 1) to HifzScreens2.statItem, then returns Unit.
 */
package app.alriren;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingAction implements Function2 {
    public final int first;
    public final int second;
    public final long durationMs;
    public final int flags;

    public DelegatingAction(int first, int second, int flags, long durationMs) {
        this.first = first;
        this.second = second;
        this.durationMs = durationMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        c1.s_2 composer = (c1.s_2) object1;
        ((Integer) object2).intValue();
        // The second argument is unboxed but unused, so only the stored flags feed this value.
        int resultFlags = c1.b_2.C(flags | 1);
        HifzScreens2.statItem(first, second, durationMs, composer, resultFlags);
        return Unit.INSTANCE;
    }
}
