package app.bind

import app.lifecycle.CompositeViewModelFactory
import app.bind.FeatureFlagProvider
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentHolder
import app.di.TypedAdapter
import app.di.ViewModelComponentHolder
import db.ComponentProvider
import ir.quatalix.app.MainActivity
import u.EntryPointLookup

/**
 * Activity base that builds its component holder lazily and passes view-model creation extras to a
 * holder retained across recreation.
 */
abstract class InjectableActivity : ComponentActivity(), ComponentProvider {

    val lock = Any()

    @Volatile
    var cachedComponentManager: ComponentHolder? = null
    var injected = false

    init {
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(ActivityCallback(this as MainActivity))
    }

    final override val generatedComponent: Any? get() = getComponentManager().getComponent()

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val componentFactory = super.getDefaultViewModelProviderFactory()
        val entryPoint = EntryPointLookup.get(
            FeatureFlagProvider::class.java, this
        ) as ActivityComponentImpl
        val featureFlagHolder = entryPoint.viewModelKeys()

        return CompositeViewModelFactory(
            featureFlagHolder,
            componentFactory,
            android.support.v4.media.session.r_2(7, entryPoint.appComponent, entryPoint.retainedComponent),
        )
    }

    fun getComponentManager(): ComponentHolder {
        if (cachedComponentManager == null) {
            // The second null check under the lock means concurrent callers create only one
            // ComponentHolder.
            synchronized(lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = ComponentHolder(this, 0)
                }
            }
        }
        return cachedComponentManager!!
    }

    var stateHolder: TypedAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val retainedManager = getComponentManager().delegate as ComponentHolder
        val holder = ComponentHolder.getViewModelProvider(
            retainedManager.owner,
            retainedManager.delegate as InjectableActivity
        )
            .get(ViewModelComponentHolder::class)
            .componentHolder
        stateHolder = holder

        // The holder receives the creation extras only once
        if (holder.target == null) {
            val extras = defaultViewModelCreationExtras
            if (!holder.isComponentActivity) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.target = extras
        }
    }


    final override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the retained holder does not keep this destroyed activity's extras, and
        // the next onCreate sets fresh ones.
        stateHolder?.target = null
    }

}
