/*
 * Handles a focus request for a host that embeds an Android view, with the action chosen by tag.
 * With tag 0, if the embedded view does not already hold focus, it asks FocusUtils to move focus
 * into it in the request's direction from a rect that HostViews computes, and marks the request
 * handled when that returns false. Any other tag acts only while the embedded view has focus. It
 * then looks for the next focusable view and keeps focus there if that view lies inside the
 * embedded view, and otherwise hands focus back to the host view.
 */
package app.ui.interop

import android.view.FocusFinder
import android.view.ViewGroup
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.requireView
import focus.FocusRequest
import focus.FocusUtils

class FocusRequestHandler(val target: FocusHost, val tag: Int) : Function1<FocusRequest, Unit> {
    override fun invoke(request: FocusRequest): Unit {
        val host = target
        when (tag) {
            0 -> {
                val host_ = HostViews.get(host)
                val view = host_
                if (!view.isFocused && !view.hasFocus()) {
                    val owner = host.requireOwner().focusOwner
                    val it = host.requireView()
                    val rect = HostViews.rect(owner, it, view)
                    val direction = FocusUtils.direction(request.value)
                    val focused = FocusUtils.requestNext(view, direction, rect)
                    if (!focused) {
                        request.handled = true
                    }
                }
            }
            else -> {
                val it_ = HostViews.get(host)
                val view_ = it_
                if (view_.hasFocus()) {
                    val owner_ = host.requireOwner().focusOwner
                    val it__ = host.requireView()
                    val owner__ = it__
                    if (view_ is ViewGroup) {
                        val rect_ = HostViews.rect(owner_, owner__, view_)
                        val direction_ = FocusUtils.direction(request.value)
                        // When the request gives no direction, the fixed value 130 is used
                        // instead.
                        val direction__ = direction_ ?: 130
                        val finder = FocusFinder.getInstance()
                        val previous = host.previous
                        // The search starts from host.previous when one is set and from the rect
                        // otherwise. Both searches run over the host view's tree, so that view
                        // must be a ViewGroup or the cast throws.
                        val next = if (previous != null) finder.findNextFocus(owner__ as ViewGroup, previous, direction__) else finder.findNextFocusFromRect(owner__ as ViewGroup, rect_, direction__)
                        val next_ = next
                        // Only a candidate inside the embedded view keeps focus there. Anything
                        // else, including no candidate, falls back to the host view, and error
                        // throws IllegalStateException if the host view refuses focus.
                        if (next_ != null && HostViews.isDescendant(view_, next_)) {
                            next_.requestFocus(direction__, rect_)
                            request.handled = true
                        } else if (!owner__.requestFocus()) {
                            error("host view did not take focus")
                        }
                    } else if (!owner__.requestFocus()) {
                        error("host view did not take focus")
                    }
                }
            }
        }
    }
}
