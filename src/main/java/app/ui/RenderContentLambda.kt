/*
 * Captures every argument of one renderContent call so the call can be repeated later through
 * Callback2, with only the render scope and the flags supplied fresh.
 */
package app.ui

import blocks.ContentBlock
import callbacks.Callback0
import callbacks.Callback2
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import nodes.ActionNode
import results.Done
import runtime.FlagUtils
import runtime.RenderScope

class RenderContentLambda(
    val scope: Callback0,
    val state: Modifier2,
    val style: ContentStyle,
    val elevation: Float,
    val shape: ActionNode,
    val color: Long,
    val contentColor: Long,
    val borderWidth: Float,
    val backgroundColor: Long,
    val onClick: Callback2,
    val content: Callback2,
    val textStyle: TextSpec,
    val interactionSource: ContentBlock,
    val changedFlags: Int,
) : Lambda<Any?>(2), Callback2 {
    // Re-runs renderContent with the captured arguments and the updated changed flags.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a RenderScope or the cast throws; the second argument is
        // ignored.
        val renderScope = p1 as RenderScope
        // Sets the lowest bit before updating, so changedFlags 6 becomes 7.
        val flags = FlagUtils.updateFlags(changedFlags or 1)
        renderContent(scope, state, style, elevation, shape, color, contentColor, borderWidth, backgroundColor, onClick, content, textStyle, interactionSource, renderScope, flags)
        // Gives back the same Done.INSTANCE on every call.
        return Done.INSTANCE
    }
}
