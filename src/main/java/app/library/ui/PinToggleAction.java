/*
 * Toggles the pin on one library item and reports the outcome in a short Toast.
 */
package app.library.ui;

import android.content.Context;
import android.widget.Toast;

import ir.quatalix.R;

public final class PinToggleAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ReaderViewModel viewModel;
    public final LibraryKey item;
    public final String itemId;
    public final Context context;
    public final int pinnedMessage;

    public PinToggleAction(ReaderViewModel readerViewModel, LibraryKey libraryKey, String itemId, Context context, int pinnedMessage) {
        this.viewModel = readerViewModel;
        this.item = libraryKey;
        this.itemId = itemId;
        this.context = context;
        this.pinnedMessage = pinnedMessage;
    }

    @Override
    public final kotlin.Unit invoke() {
        // When togglePin returns true, the caller's pinnedMessage resource is chosen; when it
        // returns false, R.string.lib_unpinned is. The duration 0 is Toast.LENGTH_SHORT, and the
        // Toast appears on every call after the repository change.
        int i = this.viewModel.repository.togglePin(this.item, this.itemId) ? this.pinnedMessage : R.string.lib_unpinned;
        Toast.makeText(this.context, i, 0).show();
        return kotlin.Unit.INSTANCE;
    }
}
