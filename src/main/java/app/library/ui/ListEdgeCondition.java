/*
 * Answers a yes-or-no question about a c0.u_2 state, chosen by mode. Mode 0 asks whether a c1.i1_2
 * value inside it is positive, mode 1 whether it is zero, and other modes whether the last item is
 * near the end.
 */
package app.library.ui;

import java.util.List;

public final class ListEdgeCondition implements ed.a_2 {
    public final c0.u_2 listState;
    public final int mode;

    public ListEdgeCondition(c0.u_2 listState, int mode) {
        this.mode = mode;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ((c1.i1_2) this.listState.e.b).f() > 0;
            case 1:
                return ((c1.i1_2) this.listState.e.b).f() == 0;
            default:
                c0.u_2 lazyState = this.listState;
                // True once the last visible item is within three of the end.
                c0.q_2 lastItem = (c0.q_2) qc.m_2.h1((List) lazyState.g().k);
                // A missing last item counts as 0. With an n of 10, the item's a must be at least
                // 7.
                return (lastItem != null ? lastItem.a : 0) >= lazyState.g().n - 3;
        }
    }
}
