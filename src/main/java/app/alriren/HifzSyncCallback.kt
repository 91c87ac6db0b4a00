/*
 * A single FlowCollector class handles several unrelated flows. kind selects the handler, and
 * owner is cast to the type that handler expects. A mismatched owner makes the cast throw
 * ClassCastException on the first emission. Most handlers ignore or cast the emitted value and act
 * on owner.
 */
package app.alriren

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import app.calendar.CalendarStore
import app.charity.CharityStore
import app.data.DeviceRepository
import ir.quatalix.app.QuatalixApp
import ir.quatalix.app.core.network.NarrationDto
import ir.quatalix.app.feature.charity.Narration
import ir.quatalix.app.feature.hifz.HifzVirtue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update

class HifzSyncCallback(
    private val kind: Int,
    private val owner: Any,
) : FlowCollector<Any?> {

    private suspend fun registerDevice() {
        val app = owner as QuatalixApp
        app.devices.sync()
        app.push.register(null)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // This does the same merge as the collector in HifzRepository.ensureLoaded. It marks
            // the narrations as loaded, and it changes nothing while the content is still null.
            0 -> { // merge fetched narrations into the loaded hifz content
                @Suppress("UNCHECKED_CAST")
                val list = value as List<NarrationDto>
                val repo = owner as HifzRepository
                repo.loaded = true
                repo.contentState.update { current ->
                    current?.copy(virtues = list.map { HifzVirtue(it.speaker, it.text, it.source ?: "") })
                }
            }
            // The device sync finishes before push registration starts, because both are
            // suspending calls made in sequence.
            1 -> registerDevice()
            2 -> {
                // Only a non-null string triggers registration. Null emissions are ignored.
                if (value as String? != null) (owner as DeviceRepository).register()
            }
            // The emitted value must be a Number. It is converted to Float before being passed on.
            3 -> (owner as o2.b2_2).a.g((value as Number).toFloat())
            4 -> {
                val store = owner as p4.x_2
                if (store.h.s() !is p4.h0_2) {
                    p4.x_2.f(store, true)
                }
            }
            5 -> {
                val node = owner as r0.j
                // This runs only on API level 34 and above. On earlier versions the emission has
                // no effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    c4.c_2.k(node.B(), node.a as View)
                }
            }
            // The first value is stored in the shared ref. The AbortFlowException then stops the
            // upstream flow, so only one element is ever taken.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            7 -> (owner as CalendarStore).refresh()
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<NarrationDto>
                (owner as CharityStore).narrations.value = list.map {
                    Narration(it.id, it.title, it.text ?: "")
                }
            }
            else -> { // counts active press and focus interactions
                // The count is the number of interactions that are currently active. For example,
                // Press then Focus gives 2, and a following Release gives 1. Interaction types not
                // listed here leave the count unchanged.
                val interaction = value as Interaction
                val count = owner as MutableIntState
                if (interaction is PressInteraction.Press || interaction is FocusInteraction.Focus) {
                    count.intValue = count.intValue + 1
                } else if (interaction is PressInteraction.Release ||
                    interaction is FocusInteraction.Unfocus ||
                    interaction is PressInteraction.Cancel
                ) {
                    count.intValue = count.intValue - 1
                }
            }
        }
    }
}
