/*
 * Routes one call to a member of [receiver] chosen by [kind]. The kinds cover localized names from
 * the prayer repository, focus handling for a clickable node, capped text edits on challenge-form
 * or contact state, and starting a suspend call on the charity store. Each branch casts receiver
 * and value to the types it expects, so a mismatched kind throws ClassCastException. The text and
 * focus branches return Unit, while kinds 0, 1 and 7 return what their call returns.
 */
package app.navigation.actions

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.PressInteraction
import app.challenge.ChallengeViewModel
import charity.CharityStore
import app.contact.ContactViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.prayer.PrayerTimeRepository

/**
 * Function references bundled into one class; [kind] selects the target member.
 */
internal class DelegatingFunction(
    private val kind: Int,
    private val receiver: Any,
) : (Any) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> (receiver as PrayerTimeRepository).getLocalizedName(value)
        1 -> (receiver as PrayerTimeRepository).getLocalizedName(value)
        2 -> {
            val node = receiver as AbstractClickableNode
            val keyPresses = node.currentKeyPressInteractions
            if (value as Boolean) {
                node.initializeIndicationAndInteractionSourceIfNeeded()
            } else {
                // Losing focus cancels every key press that is still tracked.
                if (node.interactionSource != null) {
                    keyPresses.forEachValue { press ->
                        node.coroutineScope.launch {
                            node.interactionSource?.emit(PressInteraction.Cancel(press))
                        }
                    }
                }
                // Clearing happens right away, while the Cancel emits run later in the node's
                // coroutine scope. Each launched block captured its own press, so none is lost.
                keyPresses.clear()
                node.onCancelKeyInput()
            }
            Unit
        }
        3 -> {
            // Each edit truncates the text and clears that field's error flag, so a 75-character
            // title keeps its first 60 characters. Notes keep 50 characters and reminders keep
            // 100.
            val text = value as String
            (receiver as ChallengeViewModel).state.update {
                it.copy(form = it.form.copy(title = text.take(60), titleError = false))
            }
            Unit
        }
        4 -> {
            val text = value as String
            (receiver as ChallengeViewModel).state.update {
                it.copy(form = it.form.copy(note = text.take(50), noteError = false))
            }
            Unit
        }
        5 -> {
            val text = value as String
            (receiver as ChallengeViewModel).state.update {
                it.copy(form = it.form.copy(note = text.take(50), noteError = false))
            }
            Unit
        }
        6 -> {
            val text = value as String
            (receiver as ChallengeViewModel).state.update {
                it.copy(form = it.form.copy(reminder = text.take(100), reminderError = false))
            }
            Unit
        }
        7 -> {
            val block: suspend () -> Unit = (receiver as CharityStore)::run
            // Returns COROUTINE_SUSPENDED if run suspends, or else its result. The given
            // continuation is resumed on completion without going through a dispatcher.
            block.startCoroutineUninterceptedOrReturn(value as Continuation<Unit>)
        }
        else -> {
            val text = value as String
            (receiver as ContactViewModel).state.update {
                it.copy(text = text.take(500), error = null)
            }
            Unit
        }
    }
}
