/*
 * Adapts one of two targets into a FlowCollector: with kind 0 each emitted value goes to a
 * MainActivity's applyNightMode as a ThemeMode, otherwise it is passed as an OtpRequest to a
 * function target. getFunctionDelegate builds a function-reference object describing that target,
 * and equals and hashCode both go through it, so two collectors built with the same kind and
 * target compare equal. The casts assume the emitted value matches the kind.
 */
package app.bind

import app.data.OtpRequest
import app.data.ThemeMode
import ir.quatalix.app.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionReferenceImpl

class FlowReferenceCollector(
    val kind: Int, // 0: MainActivity, otherwise an OtpRequest callback
    val target: Any
) : FlowCollector<Any>, kotlin.jvm.internal.FunctionAdapter {

    // Equality follows the referenced function
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            // Anything that is not both a FlowCollector and a FunctionAdapter, null included, is
            // never equal.
            false
        }

    override suspend fun emit(value: Any) {
        when (kind) {
            // Unchecked casts: a target or value of the wrong type for the kind throws
            // ClassCastException only when a value is emitted.
            0 -> (target as MainActivity).applyNightMode(value as ThemeMode)
            else -> (target as (OtpRequest) -> Unit).invoke(value as OtpRequest)
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            // A new reference object is built on every call, so equality depends on these objects
            // comparing by value rather than by identity.
            0 -> AdaptedFunctionReference(
                2,
                target as MainActivity,
                MainActivity::class.java,
                "applyNightMode",
                "applyNightMode(Lir/quatalix/app/core/data/ThemeMode;)V",
                4
            )
            else -> FunctionReferenceImpl(
                2,
                target as Function1<*, *>,
                kotlin.jvm.internal.k_2::class.java,
                "suspendConversion0",
                "invokeSuspend\$suspendConversion0(Lkotlin/jvm/functions/Function1;Lir/quatalix/app/core/data/OtpRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0
            )
        }

    /**
     * Hashes the same delegate that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
