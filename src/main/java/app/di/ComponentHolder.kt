/*
 * Provides an activity-scoped component through generatedComponent, creating it at most once per
 * holder under double-checked locking. A strategy-0 holder builds it in createComponent, which
 * uses DependencyLookup on a nested strategy-1 holder over the same activity. A strategy-1 holder
 * instead takes the component kept by RetainedComponentViewModel in the activity's ViewModelStore.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.bind.FeatureFlagProvider
import app.bind.InjectableActivity
import app.bind.ScopeHolder
import app.component.ComponentManager
import app.lifecycle.ViewModelFactory
import app.support.DependencyLookup

class ComponentHolder(
    val activity: InjectableActivity,
    val strategy: Int
) : ComponentManager
{
    // Any strategy other than 1 creates a nested strategy-1 holder, and that holder's own
    // initializer casts the activity to ComponentManager, so the activity must implement it
    // whatever the strategy.
    val componentManager: ComponentManager =
        if (strategy == 1) activity as ComponentManager else ComponentHolder(activity, 1)

    // Volatile so the unlocked null check sees a component that another thread published inside
    // the synchronized block.
    @Volatile
    var component: Any? = null
    val lock = Any()

    // Strategy 0 builds the activity component, strategy 1 reads the component kept by the retained ViewModel.
    override fun generatedComponent(): Any? {
        return when (strategy) {
            0 -> {
                if (component == null) {
                    synchronized(lock) {
                        // Checked again under the lock so two threads that both passed the first
                        // check still build only one component.
                        if (component == null) {
                            component = createComponent()
                        }
                    }
                }
                component as FeatureFlagProvider
            }
            else -> {
                if (component == null) {
                    synchronized(lock) {
                        if (component == null) {
                            val provider = createViewModelProvider(
                                activity,
                                componentManager as InjectableActivity
                            )
                            val viewModel = provider.get(RetainedComponentViewModel::class)
                            component = viewModel.component
                        }
                    }
                }
                component as ScopeHolder
            }
        }
    }

    fun createComponent(): FeatureFlagProvider {
        val activityApp = activity.getApplication()
        // Throws IllegalStateException when the application is not a ComponentManager; the message
        // differs when the application is the plain Application class itself.
        check(
            activityApp is ComponentManager
        ) {
            "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                    (if (Application::class.java == activityApp.javaClass)
                        "Did you forget to specify your Application's class name in your manifest's <application />'s " +
                                "android:name attribute?"
                    else
                        "Found: ${activityApp.javaClass}")
        }
        val provider = DependencyLookup.lookup(
            BuilderEntryPoint::class.java,
            componentManager as ComponentHolder
        ) as ScopeHolder
        return FeatureFlagProvider(provider.appComponent, provider.scopeHolder)
    }

    companion object {
        @JvmStatic
        fun createViewModelProvider(
            owner: InjectableActivity,
            defaultCreationExtras: InjectableActivity
        ): ViewModelProvider =
            ViewModelProvider(
                owner.viewModelStore,
                ViewModelFactory(1, defaultCreationExtras),
                owner.defaultViewModelCreationExtras
            )
    }
}
