/*
 * Returns its stored boolean, boxed and passed through c1.b_2.u, on every invoke. The mode is
 * kept, but both switch branches do the same, so it never changes the result.
 */
package app.library.ui;

public final class BooleanConstant implements ed.a_2 {
    public final boolean value;
    public final int mode;

    public BooleanConstant(int mode, boolean value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        boolean z = this.value;
        switch (i) {
            case 0:
                return c1.b_2.u(Boolean.valueOf(z));
            default:
                return c1.b_2.u(Boolean.valueOf(z));
        }
    }
}
