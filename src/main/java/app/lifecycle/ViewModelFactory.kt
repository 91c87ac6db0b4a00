/*
 * Builds view models in one of three ways picked by kind. Kind 0 resolves an entry point from a
 * StateComponent and fills a string-keyed map of providers. It then creates the model from the
 * provider matching the requested class name, or from a creation callback in the extras, and
 * registers a closeable on the new model. Kind 1 ignores the requested class and returns a
 * component holder built from the activity's application. Any other kind searches an array of
 * initializers for the requested class and calls the first match.
 */
package app.lifecycle

import android.support.v4.media.session.r_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.v0
import callbacks.Callback1
import coroutine.CloseableRegistry
import app.di.DependencyEntryPoint
import app.di.TypedAdapter
import app.di.ViewModelComponentHolder
import creation.ExtrasMap
import creation.InitializerEntry
import app.bind.AppComponent
import app.bind.InjectableActivity
import app.bind.ScopeHolder
import app.bind.StateComponent
import inject.ApplicationHelper
import inject.DependencyLookup
import java.io.Closeable
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.jvm.internal.x_2

// Creates view models in one of three ways, chosen by kind.
class ViewModelFactory(val kind: Int, val args: Any) : d1_2 {

    /**
     * Fixes kind at 2, so b takes the initializer-search branch, which needs args to be an array
     * of InitializerEntry.
     */
    constructor(initializers: Array<InitializerEntry>) : this(2, initializers)

    /**
     * The cast on args in each branch fails if args does not have the type that kind's branch
     * expects.
     */
    override fun b(modelClass: Class<*>, extras: ExtrasMap): a1_2 {
        when (kind) {
            0 -> {
                // The dispatcher is created for each call and is drained later through the
                // closeable registered on the model below.
                val dispatcher = MainThreadDispatcher()
                val entryPointClass = ViewModelEntryPoint::class.java
                val source = args as r_2
                val stateHandle = v0.b(extras)
                // The component combines source.b and source.c with the state handle read from the
                // extras, and every entry point lookup in this branch goes through it.
                val component = StateComponent(source.b as AppComponent, source.c as ScopeHolder, stateHandle)
                val entryPoint = (DependencyLookup.lookup(entryPointClass, component) as ViewModelEntryPoint) as StateComponent
                entryPoint.javaClass
                val mapBuilder = maps.MapBuilder(7)
                val ccCProvider = entryPoint.ccCProvider
                // Thirty distinct string keys are put into this map; a class whose name is not
                // exactly one of them gets no provider and reaches the error below.
                val providers = mapBuilder.map as LinkedHashMap<String, Any?>
                providers.put("cc.c", ccCProvider)
                val tbIndexForT = app.navigation.actions.IndexDefaults.defaultIndex
                providers.put("tb.t", entryPoint.tbTProvider)
                val tbIndexForV = app.navigation.actions.IndexDefaults.defaultIndex
                providers.put("tb.v", entryPoint.tbVProvider)
                providers.put("ub.b0", entryPoint.ubB0Provider)
                val vbIndexBase = app.channel.IndexConstants.INDEX_BASE
                providers.put("vb.n", entryPoint.vbNProvider)
                val wbInitialIndex = charity.IndexConstants.INITIAL_INDEX
                providers.put("wb.s", entryPoint.wbSProvider)
                providers.put("xb.f", entryPoint.xbFProvider)
                providers.put("yb.c", entryPoint.ybCProvider)
                providers.put("cc.k", entryPoint.ccKProvider)
                providers.put("zb.t", entryPoint.zbTProvider)
                val sbZeroForG = app.auth.signup.Constants.zeroI
                providers.put("sb.g", entryPoint.sbGProvider)
                val gcSpacingForN = app.calendar.Spacing.ITEM_SPACING
                providers.put("gc.n", entryPoint.gcNProvider)
                val acIndexForP0 = app.alriren.IndexDefaults.defaultIndex
                providers.put("ac.p0", entryPoint.acP0Provider)
                val acIndexForF2 = app.alriren.IndexDefaults.defaultIndex
                providers.put("ac.f2", entryPoint.acF2Provider)
                providers.put("bc.o", entryPoint.bcOProvider)
                val ecNoFlags = app.library.ui.FlagDefaults.NoFlags
                providers.put("ec.x0", entryPoint.ecX0Provider)
                providers.put("bc.o0", entryPoint.bcO0Provider)
                providers.put("fb.w", entryPoint.fbWProvider)
                providers.put("fc.g", entryPoint.fcGProvider)
                val gcSpacingForE0 = app.calendar.Spacing.ITEM_SPACING
                providers.put("gc.e0", entryPoint.gcE0Provider)
                providers.put("hc.m", entryPoint.hcMProvider)
                val sbZeroForS = app.auth.signup.Constants.zeroI
                providers.put("sb.s", entryPoint.sbSProvider)
                val sbZeroForY = app.auth.signup.Constants.zeroI
                providers.put("sb.y", entryPoint.sbYProvider)
                val jcFlagsForT = app.plandetail.FlagDefaults.DefaultFlagsC
                providers.put("jc.t", entryPoint.jcTProvider)
                val jcFlagsForW = app.plandetail.FlagDefaults.DefaultFlagsC
                providers.put("jc.w", entryPoint.jcWProvider)
                val sbZeroForZ = app.auth.signup.Constants.zeroI
                providers.put("sb.z", entryPoint.sbZProvider)
                providers.put("kc.f", entryPoint.kcFProvider)
                providers.put("lc.f", entryPoint.lcFProvider)
                providers.put("mc.j", entryPoint.mcJProvider)
                providers.put("cc.q", entryPoint.ccQProvider)
                val builtMap = mapBuilder.map as LinkedHashMap<String, Any?>
                // Providers are keyed by the view model's class name.
                val provider = (if (builtMap.isEmpty()) Collections.EMPTY_MAP else Collections.unmodifiableMap(builtMap)).get(modelClass.name) as suppliers.ProviderSupplier?
                val callbackKey = CompositeViewModelFactory.initializer
                // The creation callback is read from the extras under
                // CompositeViewModelFactory.initializer and is null when the caller supplied none.
                val creationCallback = extras.map.get(callbackKey) as Callback1?
                ((DependencyLookup.lookup(ViewModelEntryPoint::class.java, component) as ViewModelEntryPoint) as StateComponent).javaClass
                val assistedFactory = Collections.EMPTY_MAP.get(modelClass)
                val viewModel: a1_2
                // Exactly one source must exist. Without an assisted factory, a callback is an
                // error and a provider is required; with one, a provider is an error and the
                // callback is required. Each mismatch throws with the class name in the message.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.name + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    viewModel = provider.get() as a1_2
                } else {
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    viewModel = creationCallback.invoke(assistedFactory) as a1_2
                }
                // Closing this closeable drains the dispatcher created above, which ties the
                // dispatcher's cleanup to the view model's.
                val closeable = Closeable { dispatcher.drainPending() }
                viewModel.javaClass
                val registry: CloseableRegistry? = viewModel.a
                // When the model has no registry, the closeable is not registered anywhere.
                if (registry != null) {
                    // An already cleared view model closes the resource right away.
                    if (registry.isCleared) {
                        CloseableRegistry.closeNow(closeable)
                    } else {
                        // The add happens under the registry's lock, so it cannot interleave with
                        // other code that takes the same lock.
                        synchronized(registry.lock) {
                            registry.closeables.add(closeable)
                        }
                    }
                }
                return viewModel
            }
            1 -> {
                // This branch never looks at modelClass and returns a new
                // ViewModelComponentHolder. Its adapter wraps the extras, and its scope holder
                // wraps the application component found through the activity's application
                // context.
                val adapter = TypedAdapter(0, extras)
                val component = ((DependencyLookup.lookup(DependencyEntryPoint::class.java, ApplicationHelper.applicationOf((args as InjectableActivity).applicationContext)) as DependencyEntryPoint) as AppComponent).self
                val scopeHolder = ScopeHolder(component)
                return ViewModelComponentHolder(scopeHolder, adapter)
            }
            else -> {
                val kClass = x_2.a(modelClass)
                val initializers = args as Array<InitializerEntry>
                // The search runs over a copy of the initializer array taken at call time.
                val copy = Arrays.copyOf(initializers, initializers.size)
                val length = copy.size
                var i = 0
                var viewModel: a1_2? = null
                var entry: InitializerEntry? = null
                // The search is linear and stops at the first entry whose modelClass equals the
                // requested class. With entries A, B, B and a request for B it stops at i = 1;
                // with an empty array or no match, entry ends null.
                while (true) {
                    viewModel = null
                    if (i >= length) {
                        entry = null
                        break
                    }
                    entry = copy[i]
                    if (entry.modelClass == kClass) break
                    i++
                }
                if (entry != null) {
                    val initializer = entry.initializer
                    // A matching entry with a null initializer counts as no match, as does an
                    // initializer that returns null, and both reach the exception below.
                    if (initializer != null) {
                        viewModel = initializer.invoke(extras) as a1_2?
                    }
                }
                if (viewModel == null) {
                    val message = "No initializer set for given class " + kClass.b()
                    throw IllegalArgumentException(message.toString())
                }
                return viewModel
            }
        }
    }
}
