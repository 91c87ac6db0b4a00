/*
 * Two-argument callback with two fixed behaviours, chosen by which constructor built it. Kind 0
 * renders HifzScreens2.statRow with flags, name and timeMillis as data and c1.b_2.C(7). Kind 1
 * renders GroupDetailScreenKt.InfoLabel with c1.b_2.C(flags | 1), timeMillis and name. Both cast
 * the first argument to c1.s_2, ignore the unboxed second one, and return Unit.
 */
package app.alriren;

import app.calendar.GroupDetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemActionLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final String name;
    public final long timeMillis;

    /**
     * The four-argument form sets kind 0 and ignores its second parameter.
     */
    public ItemActionLambda(int flags, int unused, long timeMillis, String name) {
        this.kind = 0;
        this.flags = flags;
        this.name = name;
        this.timeMillis = timeMillis;
    }

    /**
     * The three-argument form always sets kind 1.
     */
    public ItemActionLambda(int flags, long timeMillis, String name) {
        this.kind = 1;
        this.timeMillis = timeMillis;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objectA, Object objectB) {
        int intA;
        c1.s_2 composer;
        switch (kind) {
            case 0: {
                composer = (c1.s_2) objectA;
                ((Integer) objectB).intValue();
                intA = c1.b_2.C(7);
                HifzScreens2.statRow(flags, name, timeMillis, composer, intA);
                return Unit.INSTANCE;
            }
            default: {
                composer = (c1.s_2) objectA;
                ((Integer) objectB).intValue();
                // In this kind, flags is not passed as data; it only feeds c1.b_2.C.
                intA = c1.b_2.C(flags | 1);
                GroupDetailScreenKt.InfoLabel(intA, timeMillis, composer, name);
                return Unit.INSTANCE;
            }
        }
    }
}
