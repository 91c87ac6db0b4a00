/*
 * Calls s5_2.i with the stored r7_2 when composer.N returns true for values taken from the Integer
 * argument, and calls composer.Q otherwise; index picks a branch, but both branches are the same.
 */
package app.plandetail;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.r7_2;
import app.ui.s5_2;

public final class StateLambda implements Function2 {
    public final r7_2 schedule;
    public final int index;

    public StateLambda(r7_2 schedule, int i) {
        this.index = i;
        this.schedule = schedule;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.index;
        s_2 composer = (s_2) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                // Example: 2 passes 0 and false, 3 passes 1 and true, and 0 passes 0 and true.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    s5_2.i(schedule, null, null, composer, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    s5_2.i(schedule, null, null, composer, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
