/*
 * Answers layout questions about a c0.u_2 state, reading a fresh result from state.g() on every
 * call instead of caching it.
 */
package app.ui.lazy;

import c1.i1_2;

import java.util.Collection;
import java.util.List;

import w.y0_2;

public final class ListLayoutInfo implements d0.o_2 {
    public final c0.u_2 state;

    public ListLayoutInfo(c0.u_2 pagerState) {
        this.state = pagerState;
    }

    @Override
    public final int e() {
        // Negative values from the state are clamped to 0.
        return Math.max(0, ((i1_2) this.state.e.b).f());
    }

    @Override
    public final boolean c() {
        return !((Collection) this.state.g().k).isEmpty();
    }

    @Override
    public final int a() {
        return this.state.g().n;
    }

    @Override
    public final int b() {
        // Capped at a() - 1, so the result stays below the count n.
        return Math.min(a() - 1, ((c0.q_2) qc.m_2.g1((List) this.state.g().k)).a);
    }

    @Override
    public final int d() {
        c0.u_2 pagerState = this.state;
        boolean empty = ((List) pagerState.g().k).isEmpty();
        // An empty item list returns 0 before any average is taken, which also keeps the division
        // by the list size from dividing by zero.
        if (empty) {
            return 0;
        } else {
            c0.p_2 listLayout = pagerState.g();
            // The size is packed: width in the high 32 bits, height in the low 32 bits.
            boolean z = listLayout.p == y0_2.Vertical;
            int viewportSize = (int) (z ? listLayout.g() & 4294967295L : listLayout.g() >> 32);
            c0.p_2 listLayout2 = pagerState.g();
            Object items = listLayout2.k;
            int count = ((Collection) items).size();
            int i = 0;
            for (int index = 0; index < count; index++) {
                i += ((c0.q_2) ((List) items).get(index)).l;
            }
            // Average of l over the items plus r, using integer division. Items with l of 100, 120
            // and 140 and an r of 8 give 120 + 8 = 128, so a viewport of 1000 fits 7.
            int size = (i / ((List) items).size()) + listLayout2.r;
            // A zero size, or a viewport smaller than one size, still reports 1.
            if (size != 0) {
                int i2 = viewportSize / size;
                if (i2 >= 1) {
                    return i2;
                }
            }
            return 1;
        }
    }
}
