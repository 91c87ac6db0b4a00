/*
 * Forwards the stored index, click action and ReaderViewModel to one of two library screens chosen
 * by kind. Each screen gets c1.b_2.C(1) as its changed value, and invoke returns Unit.
 */
package app.library.ui;

import kotlin.Unit;

/**
 * Indexed screen host: kind 0 renders the Quran surah screen, any other kind the Sahifeh prayer screen.
 */
public final class IndexedActionComposable implements ed.e_2 {
    public final int index;
    public final ed.a_2 onClick;
    public final ReaderViewModel item;
    public final int kind;
    public IndexedActionComposable(int index, ed.a_2 onClick, ReaderViewModel item, int flags, int mode) {
        this.kind = mode;
        this.index = index;
        this.onClick = onClick;
        this.item = item;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        // The composer comes from the first argument; the second argument is not consulted for
        // either screen.
        switch (kind) {
            case 0: {
                LibraryScreensKt.QuranSurahScreen(index, onClick, item, composer, c1.b_2.C(1));
                break;
            }
            default: {
                LibraryScreensKt.SahifehPrayerScreen(index, onClick, item, composer, c1.b_2.C(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
