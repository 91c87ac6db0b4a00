/*
 * Keeps the arguments of a UiComponents.TextButton call and repeats that call on each invocation,
 * inserting the caller's s_2 and a flags value derived from changed ahead of defaults.
 */
package app.jobs;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.r_2;

import v1.k0_2;

public final class ScheduledLambda implements Function2 {
    public final String schedule;
    public final Function0 index;
    public final r_2 modifier;
    public final boolean enabled;
    public final boolean loading;
    public final boolean outlined;
    public final k0_2 icon;
    public final int changed;
    public final int defaults;

    public ScheduledLambda(String schedule, Function0 index, r_2 modifier, boolean enabled, boolean loading,
            boolean outlined, k0_2 icon, int changed, int defaults) {
        this.schedule = schedule;
        this.index = index;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.outlined = outlined;
        this.icon = icon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets only the lowest bit, so even values rise by one and odd ones stay as
        // they are.
        int flags = c1.b_2.C(changed | 1);
        // The Function0 index is handed over as an object and is not run here; enabled, loading
        // and outlined keep their constructor order.
        UiComponents.TextButton(schedule, index, modifier, enabled, loading, outlined, icon, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
