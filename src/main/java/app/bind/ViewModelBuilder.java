/*
 * Collects the SavedStateHandle that a view model's owner supplies, then build wraps it, together
 * with the app component and scope holder, in a new StateComponent. Each setter returns this, so
 * the calls can be chained.
 */
package app.bind;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds a view model's StateComponent around the SavedStateHandle of its owner. */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
    private final AppComponent component;
    private final ScopeHolder scope;
    private SavedStateHandle savedStateHandle;

    public ViewModelBuilder(AppComponent component, ScopeHolder scope) {
        this.component = component;
        this.scope = scope;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // build passes this field on unchanged, so calling build before savedStateHandle gives
        // StateComponent a null handle.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new StateComponent(component, scope, savedStateHandle);
    }
}
