/*
 * Callback that draws calendar month UI from a stored state and view model. Mode 0 calls MonthView
 * and any other mode calls MonthGrid. Each call gets the composer and flags from count with bit 0
 * set, and returns Unit.
 */
package app.navigation.actions;

import callbacks.Callback2;

import compose.Composer;
import compose.ComposerHelpers;

import base.Unit;

public final class ScheduleLambda implements Callback2 {
    /**
     * Changed bits from the caller; for example, 6 is passed to changedFlags as 7.
     */
    public final int count;
    public final CalendarViewModel dispatcher;
    public final int mode;
    public final CalendarUiState state;

    public ScheduleLambda(CalendarUiState calendarUiState, CalendarViewModel calendarViewModel, int i, int i2) {
        this.mode = i2;
        this.state = calendarUiState;
        this.dispatcher = calendarViewModel;
        this.count = i;
    }

    @Override // callbacks.Callback2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changed = ComposerHelpers.changedFlags(this.count | 1);
                CalendarKt.MonthView(this.state, this.dispatcher, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = ComposerHelpers.changedFlags(this.count | 1);
                CalendarKt.MonthGrid(this.state, this.dispatcher, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
