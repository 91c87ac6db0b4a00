/*
 * Renders a QuranUiKt.ActionCard from the stored title, click and long-click actions, icon,
 * subtitle, description and selection flag. The changed value is fixed at c1.b_2.C(385) instead of
 * coming from the caller.
 */
package app.library.ui;

import kotlin.Unit;

public final class ItemComposable implements ed.e_2 {
    public final String title;
    public final ed.a_2 onClick;
    public final k1.d_2 icon;
    public final String subtitle;
    public final String description;
    public final Boolean selected;
    public final ed.a_2 onLongClick;
    public final int index;

    /**
     * The seventh parameter becomes onLongClick and reaches ActionCard right after selected. index
     * is passed as the last argument.
     */
    public ItemComposable(String title, ed.a_2 onClick, k1.d_2 icon, String subtitle, String description, Boolean selected, ed.a_2 onClick1, int flags, int index) {
        this.title = title;
        this.onClick = onClick;
        this.icon = icon;
        this.subtitle = subtitle;
        this.description = description;
        this.selected = selected;
        this.onLongClick = onClick1;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        int changed = c1.b_2.C(385);
        QuranUiKt.ActionCard(title, onClick, icon, subtitle, description, selected, onLongClick, composer, changed, index);
        return Unit.INSTANCE;
    }
}
