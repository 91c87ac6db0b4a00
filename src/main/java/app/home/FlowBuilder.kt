/*
 * Wraps the downstream collector in a collector chosen by caseIndex, then collects upstream into
 * it, so every value passes through that wrapper first. Case 0 turns calendar values into today's
 * home data, case 1 hands values to SuspendAdapter with an AccountStore, case 2 forwards values
 * until the predicate in extra first fails, and any other index picks one narration from each
 * list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.home

import charity.CharityViewModel
import app.bind.SuspendAdapter
import app.data.AccountStore
import java.io.Serializable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow over [upstream] whose collection is chosen by [caseIndex]; [extra] is what that case needs.
 */
class FlowBuilder(
    val upstream: Flow<Any?>,
    val extra: Any?,
    val caseIndex: Int,
) : Flow<Any?> {

    override suspend fun collect(flowCollector: FlowCollector<Any?>) {
        when (caseIndex) {
            0 -> {
                upstream.collect(SuspendBlock(0, flowCollector, extra as HomeViewModel))
                return
            }
        }
        when (caseIndex) {
            1 -> {
                upstream.collect(SuspendAdapter(flowCollector, extra as AccountStore))
                return
            }
        }
        when (caseIndex) {
            2 -> {
                val collector = SuspendBlock(extra as Serializable, flowCollector, 6)
                try {
                    upstream.collect(collector)
                } catch (e: AbortFlowException) {
                    // Only the abort thrown by this collector ends collection quietly.
                    if (e.owner !== collector) throw e
                    // The swallowed abort could mask a cancellation, so the coroutine's own
                    // cancellation is checked again before returning normally.
                    currentCoroutineContext().ensureActive()
                }
                return
            }
        }
        // Any caseIndex other than 0, 1 or 2 lands here; upstream must really be a
        // MutableStateFlow, whose collection does not finish on its own.
        val collector = SuspendBlock(10, flowCollector, extra as CharityViewModel)
        (upstream as MutableStateFlow<Any?>).collect(collector)
    }
}
