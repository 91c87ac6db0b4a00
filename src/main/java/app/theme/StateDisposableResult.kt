package app.theme

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Clears [state] when its effect leaves the composition. [kind] names the effect that built it
 * (0: AppTheme.ProvideLayoutDirection, clearing the host's palette); every kind clears.
 */
class StateDisposableResult(
    private val state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        (state as MutableState<Any?>).value = null
    }
}
