package app.dispatch;

import app.bind.AppComponent;
import app.bind.ProviderFactory2;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Small helpers the generated code shares. */
public final class HashUtils {

    private HashUtils() {
    }

    /** The component's binding number {@code id}, built once on first use. */
    public static Provider<Object> provider(AppComponent component, int id) {
        return DoubleCheck.provider(new ProviderFactory2(component, id));
    }
}
