/*
 * Builds ViewModels for a ViewModelProvider by turning the requested Kotlin class into a Java
 * class and instantiating it through ViewModelInstantiator; the creation extras are ignored.
 */
package coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import reflection.AnrTrace
import viewmodels.ViewModelInstantiator

object CoroutineViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(model: KClass<T>,
                                        extra: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return ViewModelInstantiator.newInstance(AnrTrace.toJavaClass(model)) as T
    }
}
