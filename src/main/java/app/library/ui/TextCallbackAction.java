/*
 * Passes the id of the stored MafatihText to the callback on every invoke. The id is read at call
 * time, not at construction, and both mode branches do the same.
 */
package app.library.ui;

import ir.quatalix.app.feature.library.MafatihText;

public final class TextCallbackAction implements ed.a_2 {
    public final int mode;
    public final ed.c_2 callback;
    public final MafatihText text;

    public TextCallbackAction(ed.c_2 callback, MafatihText mafatihText, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.text = mafatihText;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String id = this.text.id;
                this.callback.invoke(id);
                return pc.a0_2.a;
            default:
                String id2 = this.text.id;
                this.callback.invoke(id2);
                return pc.a0_2.a;
        }
    }
}
