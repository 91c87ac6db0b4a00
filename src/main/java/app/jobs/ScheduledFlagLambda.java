/*
 * Captures the arguments of one UiComponents.SocialLinks call and repeats that call each time it
 * is invoked with an s_2 and an Integer.
 */
package app.jobs;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduledFlagLambda implements Function2 {
    public final boolean schedule;
    public final int index;
    public final int defaults;

    public ScheduledFlagLambda(int index, int defaults, boolean schedule) {
        this.schedule = schedule;
        this.index = index;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // The boolean goes last, after composer, unlike its position in the constructor.
        UiComponents.SocialLinks(c1.b_2.C(index | 1), this.defaults, composer, schedule);
        return Unit.INSTANCE;
    }
}
