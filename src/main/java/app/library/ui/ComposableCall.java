/*
 * Captures every argument of LibraryScreensKt.PinnedCard so the call can be replayed through the
 * two-argument ed.e_2 interface. invoke casts its first argument to the c1.s_2 composer and
 * ignores the second. It passes all stored fields unchanged, plus flags built from changed.
 */
package app.library.ui;

public final class ComposableCall implements ed.e_2 {
    public final ReaderViewModel viewModel;
    public final LibraryKey item;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final String tag;
    public final int messageRes;
    public final ed.a_2 onClick;
    public final ed.e_2 content;
    public final int changed;

    public ComposableCall(ReaderViewModel readerViewModel, LibraryKey libraryKey, String title, String subtitle, boolean enabled, boolean selected, String tag, int messageRes, ed.a_2 onClick, ed.e_2 content, int changed) {
        this.viewModel = readerViewModel;
        this.item = libraryKey;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.tag = tag;
        this.messageRes = messageRes;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.s_2 composer = (c1.s_2) obj;
        // Bit 0 is set before c1.b_2.C runs, so a stored changed of 4 goes in as 5, and an odd
        // value stays as it is.
        int changedFlags = c1.b_2.C(this.changed | 1);
        LibraryScreensKt.PinnedCard(this.viewModel, this.item, this.title, this.subtitle, this.enabled, this.selected, this.tag, this.messageRes, this.onClick, this.content, composer, changedFlags);
        return pc.a0_2.a;
    }
}
