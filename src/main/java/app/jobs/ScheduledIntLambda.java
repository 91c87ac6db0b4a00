/*
 * Stores the arguments of a UiComponents.SegmentedBar call and repeats that call, with the
 * caller's s_2, each time it is invoked.
 */
package app.jobs;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.r_2;

public final class ScheduledIntLambda implements Function2 {
    public final int schedule;
    public final int index;
    public final r_2 modifier;
    public final int changed;
    public final int defaults;

    public ScheduledIntLambda(int schedule, int index, r_2 modifier, int changed, int defaults) {
        this.schedule = schedule;
        this.index = index;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // changed 0 becomes 1 and 6 becomes 7 before C, while defaults passes through unchanged
        // after flags.
        int flags = c1.b_2.C(changed | 1);
        UiComponents.SegmentedBar(schedule, index, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
