/*
 * Adapts a string callback into a no-argument click action. Each invocation reads the id from the
 * stored PinTile at that moment, passes it to the callback and returns Unit, and every kind value
 * takes this same path.
 */
package app.library.ui;

import kotlin.Unit;

public final class ClickHandler implements ed.a_2 {
    public final ed.c_2 onClick;
    public final PinTile entry;
    public final int kind;

    public ClickHandler(ed.c_2 onClick, PinTile entry, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String id = entry.id;
                onClick.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = entry.id;
                onClick.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
