/*
 * On every invoke, reads the current id of the stored MafatihText, passes it to the callback and
 * returns pc.a0_2.a. The mode is kept, but both branches make the same call.
 */
package app.library.ui;

import ir.quatalix.app.feature.library.MafatihText;

public final class TextInvoker implements ed.a_2 {
    public final ed.c_2 callback;
    public final MafatihText text;
    public final int mode;

    public TextInvoker(ed.c_2 callback, MafatihText mafatihText, int mode) {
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
                break;
            default:
                String id2 = this.text.id;
                this.callback.invoke(id2);
                break;
        }
        return pc.a0_2.a;
    }
}
