/*
 * Stores two ints, a dismiss callback and a confirm callback for UiComponents.TimePickerDialog and
 * repeats that call with the caller's s_2 on each invocation.
 */
package app.jobs;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScheduledPairLambda implements Function2 {
    public final int schedule;
    public final int index;
    public final Function0 onDismiss;
    public final Function2 onConfirm;
    public final int changed;

    public ScheduledPairLambda(int schedule, int index, Function0 onDismiss, Function2 onConfirm, int changed) {
        this.schedule = schedule;
        this.index = index;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int flags = c1.b_2.C(changed | 1);
        // There is no defaults value here: the flags from changed | 1 go last, and onConfirm,
        // being a Function2, takes two arguments when it is called.
        UiComponents.TimePickerDialog(schedule, index, onDismiss, onConfirm, composer, flags);
        return Unit.INSTANCE;
    }
}
