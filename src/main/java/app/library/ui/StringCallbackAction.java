/*
 * Calls the stored callback with the stored string on every invoke and returns pc.a0_2.a. All four
 * mode branches do the same thing, so mode never changes the outcome.
 */
package app.library.ui;

public final class StringCallbackAction implements ed.a_2 {
    public final String value;
    public final ed.c_2 callback;
    public final int mode;

    public StringCallbackAction(ed.c_2 callback, String value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.value);
                return pc.a0_2.a;
            case 1:
                this.callback.invoke(this.value);
                return pc.a0_2.a;
            case 2:
                this.callback.invoke(this.value);
                return pc.a0_2.a;
            default:
                this.callback.invoke(this.value);
                return pc.a0_2.a;
        }
    }
}
