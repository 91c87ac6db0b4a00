/*
 * Saves a per-item reader preference for one LibraryKey: mode 0 saves a font scale Integer, and
 * any other mode a translation Boolean. Each call first sets the item's MutableStateFlow, so
 * collectors see the new value at once. It then stores the value in SharedPreferences under a key
 * built from the item id.
 */
package app.library.ui;

import java.util.LinkedHashMap;

public final class PrefsUpdater implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int mode;
    public final ReaderViewModel viewModel;
    public final LibraryKey item;

    public PrefsUpdater(ReaderViewModel readerViewModel, LibraryKey libraryKey, int mode) {
        this.mode = mode;
        this.viewModel = readerViewModel;
        this.item = libraryKey;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Integer scale = (Integer) obj;
                // A null argument fails here at unboxing, before any flow or preference is
                // touched.
                int iIntValue = scale;
                LibraryRepository libraryRepository = this.viewModel.repository;
                LinkedHashMap fontScaleFlows = libraryRepository.fontScaleFlows;
                LibraryKey key = this.item;
                // MapsKt.getValue throws NoSuchElementException when the key has no flow, so the
                // item must already be in fontScaleFlows; the same holds for translationFlows
                // below.
                kotlinx.coroutines.flow.MutableStateFlow scaleFlow = (kotlinx.coroutines.flow.MutableStateFlow) kotlin.collections.MapsKt.getValue(fontScaleFlows, key);
                scaleFlow.setValue(scale);
                // The key is the prefix followed by the id, so an id of abc is saved as
                // font_scale_abc. apply writes to disk in the background.
                libraryRepository.prefs.edit().putInt("font_scale_".concat(key.id), iIntValue).apply();
                break;
            default:
                Boolean translation = (Boolean) obj;
                boolean zBooleanValue = translation;
                LibraryRepository libraryRepository2 = this.viewModel.repository;
                LinkedHashMap translationFlows = libraryRepository2.translationFlows;
                LibraryKey key2 = this.item;
                kotlinx.coroutines.flow.MutableStateFlow translationFlow = (kotlinx.coroutines.flow.MutableStateFlow) kotlin.collections.MapsKt.getValue(translationFlows, key2);
                translationFlow.setValue(translation);
                libraryRepository2.prefs.edit().putBoolean("translation_".concat(key2.id), zBooleanValue).apply();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
