/*
 * Keeps the arguments of a UiComponents.TitledCard call, including two Function0 callbacks and the
 * content object, and repeats that call with the caller's s_2 whenever it is invoked.
 */
package app.jobs;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.r_2;

public final class ScheduledLambdaWithKey implements Function2 {
    public final String schedule;
    public final r_2 index;
    public final String subtitle;
    public final Function0 onClick;
    public final b2.g_2 style;
    public final Function0 onDismiss;
    public final ed.f_2 content;
    public final int changed;
    public final int defaults;

    public ScheduledLambdaWithKey(String schedule, r_2 index, String subtitle, Function0 onClick, b2.g_2 style,
            Function0 onDismiss, ed.f_2 content, int changed, int defaults) {
        this.schedule = schedule;
        this.index = index;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.style = style;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Example: changed 8 becomes 9 before it reaches C.
        int flags = c1.b_2.C(changed | 1);
        // onClick and onDismiss are forwarded without being invoked, and the r_2 held in index
        // goes second, right after the schedule string.
        UiComponents.TitledCard(schedule, index, subtitle, onClick, style, onDismiss, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
