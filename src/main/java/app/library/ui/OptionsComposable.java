/*
 * Passes three flag and action pairs, a fourth action and an o1.r_2 state, in that order, to
 * QuranUiKt.ToolbarMenu.
 */
package app.library.ui;

import kotlin.Unit;

public final class OptionsComposable implements ed.e_2 {
    public final boolean flag1;
    public final ed.a_2 action1;
    public final boolean flag2;
    public final ed.a_2 action2;
    public final boolean flag3;
    public final ed.a_2 action3;
    public final ed.a_2 action4;
    public final o1.r_2 state;

    public OptionsComposable(boolean flag1, ed.a_2 action1, boolean flag2, ed.a_2 action2, boolean flag3, ed.a_2 action3, ed.a_2 action4, o1.r_2 state, int extra) {
        this.flag1 = flag1;
        this.action1 = action1;
        this.flag2 = flag2;
        this.action2 = action2;
        this.flag3 = flag3;
        this.action3 = action3;
        this.action4 = action4;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        // The changed value is fixed at c1.b_2.C(12582961) rather than taken from the caller. The
        // constructor's extra value is not stored.
        int changed = c1.b_2.C(12582961);
        QuranUiKt.ToolbarMenu(flag1, action1, flag2, action2, flag3, action3, action4, state, composer, changed);
        return Unit.INSTANCE;
    }
}
