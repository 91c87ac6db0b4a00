/*
 * Turns a 12-hour reading held in three states into an hour of day and a minute, hands both to
 * schedule and then runs index, reading the states afresh on each invocation.
 */
package app.jobs;

import c1.c1_2;
import c1.i1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HourOfDayProvider implements Function0 {
    public final Function2 schedule;
    public final Function0 index;
    public final i1_2 hourState;
    public final c1_2 isPmState;
    public final i1_2 minuteState;

    public HourOfDayProvider(Function2 schedule, Function0 index, i1_2 hourState, c1_2 isPmState, i1_2 minuteState) {
        this.schedule = schedule;
        this.index = index;
        this.hourState = hourState;
        this.isPmState = isPmState;
        this.minuteState = minuteState;
    }

    @Override
    public Object invoke() {
        int hour = hourState.f();
        boolean booleanValue = (Boolean) isPmState.getValue();
        // 12-hour value plus the PM offset gives the hour of day
        Integer hourOfDay = hour % 12 + (!booleanValue ? 0 : 12);
        Integer minute = minuteState.f();
        // Example: hour 12 gives 0 without PM and 12 with it, and hour 3 with PM gives 15.
        this.schedule.invoke(hourOfDay, minute);
        // Runs only after schedule returns, so an exception thrown there skips it.
        this.index.invoke();
        return Unit.INSTANCE;
    }
}
