/*
 * Exposes a c0.u_2 state through d0.k0_2. It combines the state's two int values into one float
 * position and passes scroll requests to the state.
 */
package app.ui.lazy;

import c1.i1_2;

import w.y0_2;

public final class PagerScrollAdapter implements d0.k0_2 {
    public final c0.u_2 state;

    public PagerScrollAdapter(c0.u_2 pagerState) {
        this.state = pagerState;
    }

    @Override
    public final float b() {
        c0.u_2 pagerState = this.state;
        // Weights the first value by 500 and adds the second: 3 and 40 give 1540.
        return ((i1_2) pagerState.e.b).f() * 500 + ((i1_2) pagerState.e.c).f();
    }

    @Override
    public final v2.b_2 c() {
        return new v2.b_2(this.state.g().n, 1);
    }

    @Override
    public final Object e(int i, d0.n0_2 scrollContinuation) {
        Object scrollToItem = c0.u_2.i(this.state, i, scrollContinuation);
        // A suspended scroll passes COROUTINE_SUSPENDED straight back so the calling coroutine can
        // resume later; a completed one returns pc.a0_2.a.
        if (scrollToItem == uc.a_2.COROUTINE_SUSPENDED) {
            return scrollToItem;
        }
        return pc.a0_2.a;
    }

    @Override
    public final float f() {
        c0.u_2 pagerState = this.state;
        int i = ((i1_2) pagerState.e.b).f();
        int i2 = ((i1_2) pagerState.e.c).f();
        // Adds 100 to the same position when pagerState.d() returns true, so 3 and 40 give 1640.
        if (pagerState.d()) {
            return (float) (i * 500 + i2) + 100;
        }
        return i * 500 + i2;
    }

    @Override
    public final int d() {
        c0.u_2 pagerState = this.state;
        return -pagerState.g().l + pagerState.g().q;
    }

    @Override
    public final int a() {
        c0.u_2 pagerState = this.state;
        // The size is packed: width in the high 32 bits, height in the low 32 bits.
        boolean z = pagerState.g().p == y0_2.Vertical;
        long j = pagerState.g().g();
        return (int) (z ? j & 4294967295L : j >> 32);
    }
}
