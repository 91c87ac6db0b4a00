/*
 * Defers a thirteen-argument call to r9.b_2.b (kind 0) or y5.a_2.f (kind 1) until a composer is
 * supplied. Both constructors take the same values in different parameter orders and store them by
 * type. The field names need not match the parameter names: the a0.j interceptor goes into shape,
 * the m0_2 scroll behaviour into padding, the n1_2 time range into layoutInfo and the pager state
 * into interaction. invoke passes the fields to both targets in one fixed order.
 */
package app.ui.lazy;

import app.dispatch.n1_2;

import w.m0_2;

public final class ScaffoldContent implements ed.e_2 {
    public final int kind;
    public final boolean active;
    public final o1.d_2 alignment;
    public final boolean enabled;
    public final c0.u_2 interaction;
    public final n1_2 layoutInfo;

    public final m0_2 padding;
    public final ed.c_2 onChange;

    public final o1.r_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;
    public final u.i_2 state;
    public final a0.j shape;

    /**
     * Kind 0 order: first flag, interceptor, alignment, scroll behaviour, second flag, snapshot,
     * then callback.
     */
    public ScaffoldContent(o1.r_2 modifier2, c0.u_2 pagerState, n1_2 timeRange, boolean z, a0.j interceptor, o1.d_2 alignment, m0_2 scrollBehavior, boolean z2, u.i_2 screenSnapshot, ed.c_2 callback1, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier2;
        this.interaction = pagerState;
        this.layoutInfo = timeRange;
        this.enabled = z;
        this.shape = interceptor;
        this.alignment = alignment;
        this.padding = scrollBehavior;
        this.active = z2;
        this.state = screenSnapshot;
        this.onChange = callback1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind 1 takes the scroll behaviour, second flag, snapshot and alignment before the
     * interceptor. Which constructor is used decides which call runs; the stored roles stay the
     * same.
     */
    public ScaffoldContent(o1.r_2 modifier2, c0.u_2 pagerState, n1_2 timeRange, boolean z, m0_2 scrollBehavior, boolean z2, u.i_2 screenSnapshot, o1.d_2 alignment, a0.j interceptor, ed.c_2 callback1, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier2;
        this.interaction = pagerState;
        this.layoutInfo = timeRange;
        this.enabled = z;
        this.padding = scrollBehavior;
        this.active = z2;
        this.state = screenSnapshot;
        this.alignment = alignment;
        this.shape = interceptor;
        this.onChange = callback1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                c1.s_2 composer = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                // Both kinds set bit 0 of changedFlags before c1.b_2.C. Kind 0 passes defaultFlags
                // unchanged, while kind 1 also runs it through c1.b_2.C.
                int changedFlags = c1.b_2.C(this.changedFlags | 1);
                int i = this.defaultFlags;
                r9.b_2.b(changedFlags, i, this.shape, this.layoutInfo, this.interaction, composer, this.onChange, this.alignment, this.modifier, this.state, this.padding, this.enabled, this.active);
                break;
            default:
                c1.s_2 composer2 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = c1.b_2.C(this.changedFlags | 1);
                int changedFlags3 = c1.b_2.C(this.defaultFlags);
                y5.a_2.f(changedFlags2, changedFlags3, this.shape, this.layoutInfo, this.interaction, composer2, this.onChange, this.alignment, this.modifier, this.state, this.padding, this.enabled, this.active);
                break;
        }
        return pc.a0_2.a;
    }
}
