/*
 * Used as the icon in ListItemRenderer's text mode; it draws an unselected TextChip.
 */
package app.library.ui;

import kotlin.Unit;

/**
 * Page-number chip: displays the 1-based number of the item at the given index.
 */
public final class PageNumberComposable implements ed.e_2 {
    public final int pageNumber;
    /**
     * Stores the 0-based index as given. The +1 happens only when drawing, so index 4 shows "5".
     */
    public PageNumberComposable(int index) { this.pageNumber = index; }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        int changed = ((Number)changedArg).intValue();
        // When the composer check fails, Q is called and no chip is drawn.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            QuranUiKt.TextChip(String.valueOf(pageNumber + 1), false, composer, 0, 2);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
