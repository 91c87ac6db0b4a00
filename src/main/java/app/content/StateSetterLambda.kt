/*
 * Applies an incoming value to one shared MutableState in a way chosen by caseIndex, so one class
 * can serve many different callbacks. Most cases cast the value to an expected type and store it,
 * some filter or shorten it first, two treat the current state value as a function to call, and
 * one returns a StateDisposableResult without writing anything.
 */
package app.content

import androidx.compose.runtime.MutableState
import app.theme.StateDisposableResult
import s0.l_2
import t1.s_2

public class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any index not listed, including negative ones, falls to the else branch and is cast to
        // Boolean; a value of the wrong type for its case throws ClassCastException.
        when (caseIndex) {
            0, 2, 3, 4 -> run {
                val text = value as String
                state.value = text
            }
            1, 15, 16, 21 -> run {
                val flag = value as Boolean
                state.value = flag
            }
            5 -> run {
                val digits = value as String
                val builder = StringBuilder()
                for (ch in digits) {
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // Example: "12-34 5678" keeps the digits "12345678" and stores "123456"; input
                // with no digits stores an empty string.
                state.value = builder.toString().take(6)
            }
            6 -> run {
                val list = value as List<*>?
                state.value = list
            }
            7 -> run {
                val substitution = value as l_2
                state.value = if (substitution.c) substitution.b else substitution.a
            }
            // Cases 8 and 19 expect the state to hold a function instead of data; only case 19
            // passes the call's result back, the rest return Unit.
            8 -> run {
                (state.value as (Any?) -> Any?).invoke(value)
            }
            9, 13 -> run {
                val focusState = value as s_2
                state.value = focusState.b()
            }
            10, 11, 12 -> run {
                state.value = value
            }
            14 -> run {
                state.value = value
            }
            17 -> return StateDisposableResult(state, 1)
            18 -> run {
                val number = value as Float
                state.value = number
            }
            19 -> run {
                val number = value as Float
                return (state.value as (Float) -> Float).invoke(number)
            }
            20 -> run {
                val text = value as String
                // Text of 18 characters or fewer is stored unchanged; longer text is cut to its
                // first 18.
                val formatted = text.take(18)
                state.value = formatted
            }
            else -> run {
                val flag = value as Boolean
                state.value = flag
            }
        }
        return Unit
    }
}
