/*
 * Replays LibraryScreensKt.ContentPagerBar with the stored MafatihText, selected flag, ed.c_2
 * callback and modifier. It uses the composer from invoke's first argument. Both mode branches
 * make the identical call, so mode does not change the result.
 */
package app.library.ui;

import ir.quatalix.app.feature.library.MafatihText;

public final class ReaderPageAction implements ed.e_2 {
    public final int mode;
    /**
     * Despite its name, holds the MafatihText, while options holds the selection callback.
     */
    public final MafatihText option;
    public final boolean selected;
    public final ed.c_2 options;
    public final o1.r_2 modifier;

    public ReaderPageAction(MafatihText text, boolean selected, ed.c_2 onSelect, o1.r_2 modifier, int changed, int mode) {
        this.mode = mode;
        this.option = text;
        this.selected = selected;
        this.options = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                c1.s_2 composer = (c1.s_2) obj;
                // Flags come from the fixed literal 57 passed through c1.b_2.C.
                int changed = c1.b_2.C(57);
                LibraryScreensKt.ContentPagerBar(this.option, this.selected, this.options, this.modifier, composer, changed);
                break;
            default:
                c1.s_2 composer2 = (c1.s_2) obj;
                int changed2 = c1.b_2.C(57);
                LibraryScreensKt.ContentPagerBar(this.option, this.selected, this.options, this.modifier, composer2, changed2);
                break;
        }
        return pc.a0_2.a;
    }
}
