/*
 * Continuation frame for CalendarRepository.execute. On resume it stores the incoming result, sets
 * the top bit of its label, and passes itself back to execute, returning whatever execute returns.
 */
package app.navigation.actions;

import continuations.BaseContinuation;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public final CalendarRepository outer;
    public int label;

    public ResumeContinuation(CalendarRepository calendarRepository, BaseContinuation continuation) {
        super(continuation);
        this.outer = calendarRepository;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(this);
    }
}
