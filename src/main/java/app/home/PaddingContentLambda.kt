/*
 * A composable body taking padding values that, when it has to run, provides the captured state
 * under AppLocals.localState and renders a remembered PaddingLambdaBody built from the other
 * captured values; otherwise it skips to the end.
 */
package app.home

import android.content.Context
import callbacks.Callback0
import callbacks.Callback3
import compose.ComposeState
import compose.LocalProviders
import compose.MutableComposeState
import compose.UiComposer
import coroutines.WorkScope
import lambdas.ComposableLambdas
import app.dispatch.TimeRange
import material.HostState
import navigation.NavigationController
import theme.AppLocals

class PaddingContentLambda(
    val state: MutableComposeState,
    val navController: NavigationController,
    val rtl: WorkScope,
    val hostState: HostState,
    val context: Context,
    val bus: Callback0,
    val valueState: ComposeState,
) : Callback3 {

    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any {
        val paddingValues = p1 as TimeRange
        val s = composer as UiComposer
        var flags = changed as Int
        // When neither bit 2 nor bit 4 is set, the change state of paddingValues is recorded as 4
        // if changed, else 2. shouldRun then gets bit 1 and whether flags and 0x13 differ from 18;
        // with incoming flags 0 this gives 4 or 2, and both pass true.
        if ((flags and 6) == 0) {
            flags = flags or if (s.changed(paddingValues)) 4 else 2
        }
        if (s.shouldRun(flags and 1, (flags and 0x13) != 18)) {
            LocalProviders.provide(
                AppLocals.localState.provides(state),
                ComposableLambdas.remember(
                    -808429558,
                    PaddingLambdaBody(navController, paddingValues, rtl, hostState, context, bus, valueState, 0),
                    s
                ),
                s,
                56
            )
        } else {
            s.skipToEnd()
        }
        return pc.a0_2.a
    }
}
