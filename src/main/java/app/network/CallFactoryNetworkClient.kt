/*
 * Adapts a request into a call built from the wrapped factory and suspends until that call
 * delivers a response. The given block then runs on the converted response, and the response is
 * closed afterwards.
 */
package app.network

import app.alriren.ListItemDispatcher
import ge.e0_2
import ge.x_2
import ge.z_2
import app.http.call.i_2
import kotlinx.coroutines.suspendCancellableCoroutine
import l6.q_2
import l6.r_2
import platform.android.l_2

@JvmInline
value class CallFactoryNetworkClient(val callFactory: x_2) {
    suspend operator fun <T> invoke(request: q_2, block: suspend (r_2) -> T): T {
        val okRequest: z_2 = l_2.M(request)
        val call = i_2(callFactory, okRequest)

        // The same callback receives the call's result and the coroutine's cancellation.
        val response: e0_2 = suspendCancellableCoroutine { continuation ->
            val callback = ListItemDispatcher(16, call, continuation)
            call.d(callback)
            continuation.invokeOnCancellation(callback)
        }
        // use closes the response after the block finishes, even when the block throws.
        return response.use { block(l_2.L(it)) }
    }
}
