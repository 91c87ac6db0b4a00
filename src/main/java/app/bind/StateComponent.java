/*
 * The view-model component. It holds the SavedStateHandle and thirty ServiceProvider instances,
 * where provider n is built with the AppComponent, this component and index n. getHiltViewModelMap
 * pairs these providers by position with the class names from FeatureFlagProvider.viewModelNames,
 * so the n-th name gets provider n. HiltViewModelFactory looks a requested view model up in that
 * map. getHiltViewModelAssistedMap always returns an empty map.
 */
package app.bind;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public final class StateComponent implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Kept on the component, so each ServiceProvider, which receives this component, has a way to
     * reach it.
     */
    public final SavedStateHandle savedStateHandle;
    public final ServiceProvider provider0;
    public final ServiceProvider provider1;
    public final ServiceProvider provider2;
    public final ServiceProvider provider3;
    public final ServiceProvider provider4;
    public final ServiceProvider provider5;
    public final ServiceProvider provider6;
    public final ServiceProvider provider7;
    public final ServiceProvider provider8;
    public final ServiceProvider provider9;
    public final ServiceProvider provider10;
    public final ServiceProvider provider11;
    public final ServiceProvider provider12;
    public final ServiceProvider provider13;
    public final ServiceProvider provider14;
    public final ServiceProvider provider15;
    public final ServiceProvider provider16;
    public final ServiceProvider provider17;
    public final ServiceProvider provider18;
    public final ServiceProvider provider19;
    public final ServiceProvider provider20;
    public final ServiceProvider provider21;
    public final ServiceProvider provider22;
    public final ServiceProvider provider23;
    public final ServiceProvider provider24;
    public final ServiceProvider provider25;
    public final ServiceProvider provider26;
    public final ServiceProvider provider27;
    public final ServiceProvider provider28;
    public final ServiceProvider provider29;

    /**
     * Each provider is constructed with the index that matches its field name, and
     * getHiltViewModelMap depends on that match. Passing a wrong index here would hand a view
     * model the wrong binding.
     */
    public StateComponent(AppComponent appComponent, ScopeHolder scopeHolder, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        this.provider0 = new ServiceProvider(appComponent, this, 0);
        this.provider1 = new ServiceProvider(appComponent, this, 1);
        this.provider2 = new ServiceProvider(appComponent, this, 2);
        this.provider3 = new ServiceProvider(appComponent, this, 3);
        this.provider4 = new ServiceProvider(appComponent, this, 4);
        this.provider5 = new ServiceProvider(appComponent, this, 5);
        this.provider6 = new ServiceProvider(appComponent, this, 6);
        this.provider7 = new ServiceProvider(appComponent, this, 7);
        this.provider8 = new ServiceProvider(appComponent, this, 8);
        this.provider9 = new ServiceProvider(appComponent, this, 9);
        this.provider10 = new ServiceProvider(appComponent, this, 10);
        this.provider11 = new ServiceProvider(appComponent, this, 11);
        this.provider12 = new ServiceProvider(appComponent, this, 12);
        this.provider13 = new ServiceProvider(appComponent, this, 13);
        this.provider14 = new ServiceProvider(appComponent, this, 14);
        this.provider15 = new ServiceProvider(appComponent, this, 15);
        this.provider16 = new ServiceProvider(appComponent, this, 16);
        this.provider17 = new ServiceProvider(appComponent, this, 17);
        this.provider18 = new ServiceProvider(appComponent, this, 18);
        this.provider19 = new ServiceProvider(appComponent, this, 19);
        this.provider20 = new ServiceProvider(appComponent, this, 20);
        this.provider21 = new ServiceProvider(appComponent, this, 21);
        this.provider22 = new ServiceProvider(appComponent, this, 22);
        this.provider23 = new ServiceProvider(appComponent, this, 23);
        this.provider24 = new ServiceProvider(appComponent, this, 24);
        this.provider25 = new ServiceProvider(appComponent, this, 25);
        this.provider26 = new ServiceProvider(appComponent, this, 26);
        this.provider27 = new ServiceProvider(appComponent, this, 27);
        this.provider28 = new ServiceProvider(appComponent, this, 28);
        this.provider29 = new ServiceProvider(appComponent, this, 29);
    }

    /** Each view model's provider, keyed by its class name (FeatureFlagProvider's keys). */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // The providers are listed in index order, so array slot n holds provider n and lines up
        // with the n-th name from viewModelNames.
        ServiceProvider[] providers = {
            provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9,
            provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18,
            provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27,
            provider28, provider29,
        };
        // A LinkedHashMap keeps the pairs in the same order as viewModelNames. For example,
        // AboutViewModel maps to provider0, FaqViewModel to provider8 and TermsViewModel to
        // provider29.
        Map<String, Provider<androidx.lifecycle.ViewModel>> map = new LinkedHashMap<>();
        int index = 0;
        // The loop needs exactly thirty names. A thirty-first name would make providers[30] throw
        // ArrayIndexOutOfBoundsException. A missing name would leave provider29 unpaired and shift
        // the pairing of every name after the gap.
        for (String name : FeatureFlagProvider.viewModelNames().keySet()) {
            // The raw (Provider) cast, with its unchecked warning suppressed above, lets each
            // ServiceProvider be stored under the Provider<ViewModel> value type.
            map.put(name, (Provider) providers[index++]);
        }
        // The map is rebuilt on every call. LazyClassKeyMap.of exposes the String keys as Class
        // keys, matching the keys getViewModelKeys offers for the same names.
        return LazyClassKeyMap.of(map);
    }

    /**
     * Returns the empty map on every call, so HiltViewModelFactory finds no assisted factory in
     * this component.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
