/*
 * Replays QuranUiKt.DownloadProgress with the stored item and float. It uses the c1.s_2 composer
 * from invoke's first argument and changed with bit 0 set, passed through c1.b_2.C.
 */
package app.library.ui;

public final class ComposableFloatCall implements ed.e_2 {
    public final LibraryKey item;
    public final float value;
    public final int changed;

    public ComposableFloatCall(LibraryKey libraryKey, float value, int changed) {
        this.item = libraryKey;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.s_2 composer = (c1.s_2) obj;
        int changedFlags = c1.b_2.C(this.changed | 1);
        QuranUiKt.DownloadProgress(this.item, this.value, composer, changedFlags);
        return pc.a0_2.a;
    }
}
