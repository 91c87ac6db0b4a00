/*
 * Item-content lambda that renders the entry at a given index as an ActionCard. Mode 0 reads items
 * as MafatihNode and uses a fixed icon; any other mode reads MafatihText and shows a page-number
 * chip. In both modes the card is selected when the entry's id is in the list held by selection.
 * The click and long-click handlers are stored in the composer and rebuilt only when the callback
 * or the entry reports a change.
 */
package app.library.ui;

import ir.quatalix.app.feature.library.MafatihNode;
import ir.quatalix.app.feature.library.MafatihText;
import java.util.List;
import kotlin.Unit;

public final class ListItemRenderer implements ed.g_2 {
    /**
     * Elements must match the mode, MafatihNode for mode 0 and MafatihText otherwise, or the cast
     * in h throws ClassCastException.
     */
    public final List items;
    public final ed.c_2 onItemClick;
    public final ed.c_2 onItemLongClick;
    /**
     * Its value is cast to List and searched for ids; a non-List value fails that cast.
     */
    public final c1.a3_2 selection;
    public final int mode;

    public ListItemRenderer(List items, ed.c_2 onItemClick, ed.c_2 onItemLongClick, c1.a3_2 selection, int mode) {
        this.mode = mode;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.selection = selection;
    }

    @Override
    public final Object h(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                c0.c_2 scope = (c0.c_2)scopeArg;
                int index = ((Number)indexArg).intValue();
                c1.s_2 composer = (c1.s_2)composerArg;
                int changed = ((Number)changedArg).intValue();
                // When bits 1–2 (mask 6) are unset, they are filled from composer.f(scope): 4 for
                // true, 2 for false. Bits 4–5 (mask 48) are filled the same way from the index, 32
                // or 16.
                if ((changed & 6) == 0) {
                    changed |= composer.f(scope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                // 147 is 128|16|2|1. Example: changed 146 masks to 146, so the check gets false
                // and may call Q. Changed 34 masks to 2, so the check gets true and the card is
                // drawn.
                if (composer.N(changed & 1, (changed & 147) != 146)) {
                    MafatihNode node = (MafatihNode) this.items.get(index);
                    composer.W(-2007520105);
                    String title = node.title;
                    String id = node.id;
                    // contains is run against the current list on every drawn composition; a
                    // repeated id in the list still yields true.
                    Boolean selected = ((List) selection.getValue()).contains(id);
                    // The non-short-circuit | makes the composer check the node even when the
                    // callback check already returned true.
                    boolean clickChanged = composer.f(onItemClick) | composer.h(node);
                    Object clickHandler = composer.K();
                    c1.x0_2 empty = c1.n_2.a;
                    // A new handler is built and stored with g0 when either check reports a change
                    // or K returns the c1.n_2.a marker. Otherwise the earlier instance is reused.
                    if (clickChanged || clickHandler == empty) {
                        clickHandler = new NodeClickHandler(onItemClick, node, 0);
                        composer.g0(clickHandler);
                    }
                    ed.a_2 onClick = (ed.a_2)clickHandler;
                    k1.d_2 icon = LibraryScreensKt.composableLambda24;
                    ed.c_2 longClickCallback = onItemLongClick;
                    boolean longClickChanged = composer.f(longClickCallback) | composer.h(node);
                    Object longClickHandler = composer.K();
                    if (longClickChanged || longClickHandler == empty) {
                        // The long-click handler gets mode 1 and its own K slot, read right after
                        // the click handler's slot.
                        longClickHandler = new NodeClickHandler(longClickCallback, node, 1);
                        composer.g0(longClickHandler);
                    }
                    // Subtitle and description are null, with 384 and 24 fixed as the last two
                    // arguments.
                    QuranUiKt.ActionCard(title, onClick, icon, null, null, selected, (ed.a_2)longClickHandler, composer, 384, 24);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                c0.c_2 scope = (c0.c_2)scopeArg;
                int index = ((Number)indexArg).intValue();
                c1.s_2 composer = (c1.s_2)composerArg;
                int changed = ((Number)changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.f(scope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if (composer.N(changed & 1, (changed & 147) != 146)) {
                    // This branch mirrors mode 0 but casts to MafatihText, builds
                    // TextCallbackAction handlers and uses a different group constant.
                    MafatihText text = (MafatihText) this.items.get(index);
                    composer.W(250600808);
                    String title = text.title;
                    String id = text.id;
                    Boolean selected = ((List) selection.getValue()).contains(id);
                    boolean clickChanged = composer.f(onItemClick) | composer.h(text);
                    Object clickHandler = composer.K();
                    c1.x0_2 empty = c1.n_2.a;
                    if (clickChanged || clickHandler == empty) {
                        clickHandler = new TextCallbackAction(onItemClick, text, 0);
                        composer.g0(clickHandler);
                    }
                    ed.a_2 onClick = (ed.a_2)clickHandler;
                    // The chip gets the raw index and shows it plus one, so index 0 shows "1".
                    // k1.j.d wraps it under a fixed key.
                    k1.d_2 icon = k1.j.d(1453300772, new PageNumberComposable(index), composer);
                    boolean longClickChanged = composer.f(onItemLongClick) | composer.h(text);
                    Object longClickHandler = composer.K();
                    if (longClickChanged || longClickHandler == empty) {
                        longClickHandler = new TextCallbackAction(onItemLongClick, text, 1);
                        composer.g0(longClickHandler);
                    }
                    QuranUiKt.ActionCard(title, onClick, icon, null, null, selected, (ed.a_2)longClickHandler, composer, 384, 24);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
