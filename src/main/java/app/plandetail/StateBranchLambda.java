/*
 * Forwards its string and two Function0 callbacks, with the caller's s_2, to
 * PlanScreensKt.PendingSection when kind is 0 and to CharityScreenKt.ResetConfirmDialog for any
 * other kind.
 */
package app.plandetail;

import charity.CharityScreenKt;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateBranchLambda implements Function2 {
    public final int kind;
    public final String schedule;
    public final Function0 index;
    public final Function0 onDismiss;

    public StateBranchLambda(String str, Function0 index, Function0 onDismiss, int i, int kind) {
        this.kind = kind;
        this.schedule = str;
        this.index = index;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                {
                    // The flags come from the constant 1 rather than a stored changed value, so
                    // they are the same on every invocation.
                    int flags = c1.b_2.C(1);
                    PlanScreensKt.PendingSection(schedule, this.index, onDismiss, composer, flags);
                    break;
                }
            default:
                {
                    int flags = c1.b_2.C(1);
                    // Negative kinds and values above 1 also land here.
                    CharityScreenKt.ResetConfirmDialog(schedule, this.index, onDismiss, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
