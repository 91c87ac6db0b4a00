/*
 * A no-argument action bound to one MafatihNode; running it passes the node's id to the stored
 * callback and returns Unit. ListItemRenderer builds one with mode 0 for click and one with mode 1
 * for long click, and both modes do the same thing.
 */
package app.library.ui;

import ir.quatalix.app.feature.library.MafatihNode;
import kotlin.Unit;

public final class NodeClickHandler implements ed.a_2 {
    public final ed.c_2 callback;
    public final MafatihNode node;
    public final int mode;

    public NodeClickHandler(ed.c_2 callback, MafatihNode node, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String id = node.id;
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = node.id;
                callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
