/*
 * Opens the settings DataStore for the given context, builds a flow over its data, and declares
 * the string keys "theme_mode" and "font_size".
 */
package app.data;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlinx.coroutines.flow.Flow;

/**
 * Persists the user's theme and font-size preferences via DataStore and exposes them as a flow.
 */
public final class SettingsRepository {
    public static final Preferences.Key<String> themeModeKey = new Preferences.Key<>("theme_mode");
    public static final Preferences.Key<String> fontSizeKey = new Preferences.Key<>("font_size");
    public final DataStore<Preferences> dataStore;
    public final Flow<Object> flow;

    public SettingsRepository(Context context) {
        this.dataStore = SettingsStoreKt.getSettingsDataStore(context);
        // dataStore must be assigned first, because the data flow is taken from it and the
        // repository itself is passed into the flow builder.
        final Flow<Preferences> dataFlow = this.dataStore.getData();
        this.flow = SettingsStoreKt.settingsFlow(dataFlow, this);
    }
}
