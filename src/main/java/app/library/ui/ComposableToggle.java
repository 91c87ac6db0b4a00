/*
 * Replays LibraryScreensKt.ProgressIcon with the stored boolean and the composer from invoke's
 * first argument. The constructor takes changed first, and bit 0 is set before c1.b_2.C.
 */
package app.library.ui;

public final class ComposableToggle implements ed.e_2 {
    public final boolean value;
    public final int changed;

    public ComposableToggle(int changed, boolean value) {
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.s_2 composer = (c1.s_2) obj;
        LibraryScreensKt.ProgressIcon(this.value, composer, c1.b_2.C(this.changed | 1));
        return pc.a0_2.a;
    }
}
