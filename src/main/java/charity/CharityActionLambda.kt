/*
 * Implements two charity actions, chosen by which constructor built it. Mode 0 sets the shared
 * state to false, zeroes the stored total if needed, logs a paid event and shows a toast. Mode 1
 * parses the state's text; on success it adds the amount to the total, appends it to history,
 * clears the text and confirms, otherwise it shows an invalid-amount toast.
 */
package charity

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.quatalix.R

class CharityActionLambda private constructor(
    private val mode: Int,
    private val state: MutableState<Any?>,
    private val viewModel: CharityViewModel,
    private val context: Context,
) : () -> Any {

    // Adds the entered amount
    constructor(state: MutableState<Any?>, viewModel: CharityViewModel, context: Context) :
        this(1, state, viewModel, context)

    // Resets the total
    constructor(viewModel: CharityViewModel, state: MutableState<Any?>, context: Context) :
        this(0, state, viewModel, context)

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                state.value = false
                with(viewModel) {
                    if (store.state.value.total != 0L) {
                        // The write is skipped when the total is already zero, yet the event and
                        // toast still happen.
                        store.bumpRevision("state", store.state.value.copy(total = 0L))
                    }
                    analytics.event("charity_paid", emptyMap())
                }
                Toast.makeText(context, R.string.charity_reset_done, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val parsed = CharityAmountParser.parseAmount(state.value as String)
                if (parsed != null) {
                    with(viewModel) {
                        val current = store.state.value
                        val updatedTotal = current.total + parsed
                        // Only the 20 newest amounts are kept; with 20 stored, adding one drops
                        // the oldest.
                        val updatedHistory = (current.history + parsed).takeLast(20)
                        store.bumpRevision("state", current.copy(total = updatedTotal, history = updatedHistory))
                        analytics.event("charity_add", emptyMap())
                    }
                    state.value = ""
                    Toast.makeText(context, R.string.charity_added, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.charity_invalid, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return Unit
    }
}
