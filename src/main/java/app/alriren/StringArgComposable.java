/*
 * Holds an int and two strings, and when invoked with a composer passes them to
 * HifzComponents.renderStatRow in mode 0 or GroupDetailScreenKt.ShowDayInfo in mode 1. The two
 * constructors differ only in argument order, and that order is what sets the mode.
 */
package app.alriren;

import app.calendar.GroupDetailScreenKt;

import c1.ComposerHelpers;
import c1.s_2;

import callbacks.Callback2;

import pc.a0_2;

public final class StringArgComposable implements Callback2 {
    public final int mode;
    public final int onDeleteClick;
    public final String group;
    public final String subtitle;


    /**
     * Int first means mode 0; n is not stored.
     */
    public StringArgComposable(final int onDeleteClick, final String group, final String subtitle, final int n) {
        this.mode = 0;
        this.onDeleteClick = onDeleteClick;
        this.group = group;
        this.subtitle = subtitle;
    }

    /**
     * Strings first means mode 1; n is not stored.
     */
    public StringArgComposable(final String group, final String subtitle, final int onDeleteClick, final int n) {
        this.mode = 1;
        this.group = group;
        this.subtitle = subtitle;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (mode) {
            case 0:
                final s_2 composer = (s_2)o;
                ((Integer)o2).getClass();
                // Both targets take the int, fixed flags from updateChangedFlags(1) and the
                // composer, then the two strings.
                HifzComponents.renderStatRow(this.onDeleteClick, ComposerHelpers.updateChangedFlags(1), composer, this.group, this.subtitle);
                break;
            default:
                final s_2 composer2 = (s_2)o;
                ((Integer)o2).getClass();
                GroupDetailScreenKt.ShowDayInfo(this.onDeleteClick, ComposerHelpers.updateChangedFlags(1), composer2, this.group, this.subtitle);
                break;
        }
        return a0_2.a;
    }
}
