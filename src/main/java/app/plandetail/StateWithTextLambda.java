/*
 * Repeats a PlanScreensKt.RegistrationForm call with its seven captured values, adding the
 * caller's s_2 and a fixed flags value on each invocation.
 */
package app.plandetail;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateWithTextLambda implements Function2 {
    public final String schedule;
    public final String index;
    public final ed.c_2 onValueChange;
    public final boolean isError;
    public final int maxLength;
    public final int maxLines;
    public final boolean enabled;

    public StateWithTextLambda(String schedule, String index, ed.c_2 onValueChange, boolean isError, int maxLength,
            int maxLines, boolean enabled, int flags) {
        this.schedule = schedule;
        this.index = index;
        this.onValueChange = onValueChange;
        this.isError = isError;
        this.maxLength = maxLength;
        this.maxLines = maxLines;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // The flags come from a constant, not from any constructor argument, so every invocation
        // passes the same value to C.
        int flags = c1.b_2.C(1572865);
        // maxLength and maxLines are passed in that order, and swapping them would still compile
        // because both are int.
        PlanScreensKt.RegistrationForm(schedule, index, onValueChange, isError, maxLength, maxLines, enabled, composer,
                flags);
        return Unit.INSTANCE;
    }
}
