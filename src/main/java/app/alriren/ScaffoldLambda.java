/*
 * Two-argument rendering callback that dispatches on kind, with a stored int flags and a Function0
 * callback. Kind 0 wraps label content and passes the callback to y0.s5_2.j. The remaining kinds
 * cast the first argument to c1.s_2 and call a screen function: the done screen, the vault
 * summary, the plans banner, the top bar, oe.l_2.H or the terms text. Each of those screen
 * functions receives the callback and a value from c1.b_2.C. Every branch returns Unit.
 */
package app.alriren;

import app.auth.signup.SignupScreensKt;
import app.home.HomeScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final Function0 callback;

    /**
     * The second parameter is ignored; the three-argument constructor passes 0 for it.
     */
    public ScaffoldLambda(int flags, int unused, int kind, Function0 callback) {
        this.kind = kind;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        switch (this.kind) {
            case 0: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                // The second argument is read only here, as bit tests: N receives i & 1 and
                // whether i & 3 differs from 2. For example, i = 2 gives 0 and false.
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    // The label content is built from flags by LabelContent with kind 0 and
                    // wrapped under the fixed key 1067662337.
                    k1.d_2 composableLambda = k1.j.d(1067662337, new LabelContent(this.flags, 0), composer1);
                    y0.s5_2.j(this.callback, null, false, null, null, null, composableLambda, composer1, 805306368, 510);
                } else {
                    // When N returns false, Q is called and nothing is built.
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(this.flags | 1);
                HifzScreens.showDoneScreen(this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
            case 2: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                // Here flags is passed to vaultSummary as data, and C gets the constant 7 instead.
                int i2 = c1.b_2.C(7);
                HifzScreens3.vaultSummary(this.flags, this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
            case 3: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(this.flags | 1);
                HomeScreenKt.PlansBanner(this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
            case 4: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(this.flags | 1);
                HomeScreenKt.TopBar(this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
            case 5: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(this.flags | 1);
                // Same call as kind 3, so both kinds render PlansBanner.
                HomeScreenKt.PlansBanner(this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
            case 6: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(1);
                // As in kind 2, flags goes to the callee as data, and C gets the constant 1.
                oe.l_2.H(this.flags, this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
            default: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(this.flags | 1);
                SignupScreensKt.TermsText(this.callback, composer1, i2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Delegates with 0 for the ignored parameter.
     */
    public ScaffoldLambda(int flags, int kind, Function0 callback) {
        this(flags, 0, kind, callback);
    }
}
