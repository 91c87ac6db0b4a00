/*
 * Forwards a click action, a long-click callback that takes a string and a ReaderViewModel to one
 * of two library screens chosen by kind, and returns Unit.
 */
package app.library.ui;

import kotlin.Unit;

/**
 * Screen host with click and long-click callbacks: kind 0 renders the Quran screen,
 * any other kind the Sahifeh screen.
 */
public final class LongClickActionComposable implements ed.e_2 {
    public final ed.a_2 onClick;
    public final ed.c_2 onLongClick;
    public final ReaderViewModel item;
    public final int kind;
    public LongClickActionComposable(ed.a_2 onClick, ed.c_2 onLongClick, ReaderViewModel item, int flags, int mode) {
        this.kind = mode;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.item = item;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        switch (kind) {
            case 0: {
                // Both screens get c1.b_2.C(1) as their changed value, never the caller's changed
                // argument.
                LibraryScreensKt.QuranScreen(onClick, onLongClick, item, composer, c1.b_2.C(1));
                break;
            }
            default: {
                LibraryScreensKt.SahifehScreen(onClick, onLongClick, item, composer, c1.b_2.C(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
