package app.bind

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager
import ir.quatalix.app.MainActivity

/**
 * Activity base that builds its component lazily; its view models come from the app's view-model
 * component (FeatureFlagProvider's keys, StateComponent's providers).
 */
abstract class InjectableActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    val lock = Any()

    @Volatile
    var cachedComponent: FeatureFlagProvider? = null
    @JvmField var injected = false

    init {
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(ActivityCallback(this as MainActivity))
    }

    final override fun generatedComponent(): Any {
        if (cachedComponent == null) {
            // The second null check under the lock means concurrent callers create only one
            // component.
            synchronized(lock) {
                if (cachedComponent == null) {
                    val app = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
                    cachedComponent = FeatureFlagProvider(app, ScopeHolder(app))
                }
            }
        }
        return cachedComponent!!
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)

}
