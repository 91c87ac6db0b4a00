/*
 * Text layout callback: while source is false, each layout result's d() value is copied into
 * target; once source turns true, target stops changing.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class BooleanStateSync(
    private val source: MutableState<Boolean>,
    private val target: MutableState<Boolean>,
    private val mode: Int
) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        val itemIndex = it
        if (!source.value) {
            target.value = (itemIndex.d())
        }
    }
}
