/*
 * Two-argument callback that forwards its stored source, label and duration to one of two
 * rendering functions, chosen by kind: 0 goes to HifzScreens2.infoChip and every other value goes
 * to PlanScreensKt.IconTextRow. Both branches cast the first argument to c1.s_2, unbox the second
 * argument without using it, pass c1.b_2.C(1), and return Unit.
 */
package app.alriren;

import app.plandetail.PlanScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final long durationMillis;
    public final String label;
    public final b2.g_2 source;

    /**
     * The first parameter is ignored, so only kind decides which branch invoke takes.
     */
    public ActionLambda(int unused, int kind, long durationMillis, b2.g_2 source, String label) {
        this.kind = kind;
        this.source = source;
        this.label = label;
        this.durationMillis = durationMillis;
    }

    @Override
    public final Object invoke(Object objectA, Object objectB) {
        int intA;
        c1.s_2 composer;
        switch (this.kind) {
            case 0:
                composer = (c1.s_2) objectA;
                ((Integer) objectB).intValue();
                intA = c1.b_2.C(1);
                HifzScreens2.infoChip(this.source, this.label, this.durationMillis, composer, intA);
                return Unit.INSTANCE;
            default:
                composer = (c1.s_2) objectA;
                ((Integer) objectB).intValue();
                intA = c1.b_2.C(1);
                PlanScreensKt.IconTextRow(this.source, this.label, this.durationMillis, composer, intA);
                return Unit.INSTANCE;
        }
    }
}
