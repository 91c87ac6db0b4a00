/*
 * Two-argument rendering callback that turns one stored int into output according to kind. Kinds
 * 0, 4, 5 and 6 draw the text oe.l_2.z0 returns for value, using y0.a9_2.b with default arguments.
 * Kind 1 draws the same text with extra size and line arguments. Kind 2 draws value as a localized
 * number in a theme colour and a fixed weight. Kind 3 and any other kind render a step indicator
 * for value, from the plan screens and the challenge screens respectively.
 */
package app.alriren;

import app.challenge.ChallengeScreensKt;
import app.jobs.UiComponents;
import app.plandetail.PlanScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int kind;
    /**
     * What value means depends on kind. It is an argument to oe.l_2.z0 in kinds 0, 1, 4, 5 and 6,
     * a printed number in kind 2, and a step value in the indicator kinds.
     */
    public final int value;

    public TextLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        switch (this.kind) {
            case 0: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                // N gets bit 0 of i and whether the low two bits differ from 2. If N returns
                // false, Q is called and nothing is drawn. Kinds 1, 2, 4, 5 and 6 use the same
                // gate.
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    String title = oe.l_2.z0(this.value, composer1);
                    // Only the text is supplied; every other argument is null, zero or false.
                    y0.a9_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 131070);
                } else {
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    String title = oe.l_2.z0(this.value, composer1);
                    // Unlike kind 0, this call also passes oe.d_2.v0(13) and the values 2 and 1,
                    // with different trailing integers 3072, 3120 and 120822.
                    y0.a9_2.b(title, null, 0L, oe.d_2.v0(13), null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer1, 3072, 3120, 120822);
                } else {
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    // The number is first written in decimal, so 12 becomes "12", and then passed
                    // through localizeDigits before drawing.
                    String title1 = UiComponents.localizeDigits(String.valueOf(this.value), composer1);
                    c3.t_2 weight = c3.t_2.h;
                    // The colour is field a of the object that composer.j returns for y0.x0_2.a,
                    // and the weight is fixed at c3.t_2.h.
                    y0.a9_2.b(title1, null, ((y0.v0) composer1.j(y0.x0_2.a)).a, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 196608, 0, 131034);
                } else {
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                // The indicator's flags come from c1.b_2.C(7), and the incoming int is ignored.
                int i2 = c1.b_2.C(7);
                PlanScreensKt.StepIndicator(this.value, i2, composer1);
                return Unit.INSTANCE;
            }
            case 4: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    String title = oe.l_2.z0(this.value, composer1);
                    // Kinds 4, 5 and 6 repeat kind 0 exactly.
                    y0.a9_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 131070);
                } else {
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    String title = oe.l_2.z0(this.value, composer1);
                    y0.a9_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 131070);
                } else {
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                c1.s_2 composer1 = (c1.s_2) object1;
                int i = ((Integer) object2).intValue();
                if (composer1.N(i & 1, (i & 3) != 2)) {
                    String title = oe.l_2.z0(this.value, composer1);
                    y0.a9_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0, 131070);
                } else {
                    composer1.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                c1.s_2 composer1 = (c1.s_2) object1;
                ((Integer) object2).intValue();
                int i2 = c1.b_2.C(7);
                // Any kind outside 0 to 6 ends up here and renders the challenge screen's
                // StepIndicator instead of the plan one.
                ChallengeScreensKt.StepIndicator(this.value, i2, composer1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Ignores its middle parameter, leaving the fields as the two-argument constructor would set
     * them.
     */
    public TextLambda(int value, int unused, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
