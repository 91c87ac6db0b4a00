/*
 * Composable content callback that renders either the home services grid or a search field from a
 * captured callback, string and int. The three-argument constructor selects the grid, and the
 * four-argument one selects the search field.
 */
package app.home;

import callbacks.Callback1;
import callbacks.Callback2;

import compose.Composer;
import compose.ComposerHelpers;

import lang.Unit;

import app.library.ui.QuranUiKt;

public final class StateBlockInvoker implements Callback2 {
    public final int switch_field;
    public final Callback1 schedule;
    public final String note;
    public final int localitem;

    public StateBlockInvoker(Callback1 onQueryChange, String checked, int accountindex) {
        this.switch_field = 0;
        this.schedule = onQueryChange;
        this.note = checked;
        this.localitem = accountindex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The grid folds localitem into its flags as localitem | 1, while the search field gets
        // localitem as an argument and the fixed flag 1. The incoming changed value is only
        // unboxed or type-checked.
        int kind = this.switch_field;
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        switch (kind) {
            case 0: {
                changed.intValue();
                int fl = ComposerHelpers.changedFlags(localitem | 1);
                HomeScreenKt.ServicesGrid(schedule, note, composer, fl);
                break;
            }
            default: {
                changed.getClass();
                int fl = ComposerHelpers.changedFlags(1);
                QuranUiKt.SearchField(note, schedule, localitem, composer, fl);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * variant is not stored.
     */
    public StateBlockInvoker(String checked, Callback1 onQueryChange, int accountindex, int variant) {
        this.switch_field = 1;
        this.note = checked;
        this.schedule = onQueryChange;
        this.localitem = accountindex;
    }
}
