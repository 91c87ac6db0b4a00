/*
 * Relays a Drawable's callbacks to its DrawablePainter: invalidation bumps the painter's counter
 * and refreshes its size state from the drawable's intrinsic dimensions, while scheduling posts
 * and removes runnables on a handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        with(painter) {
            invalidateCount.value = invalidateCount.value + 1
            val it = drawable
            // A negative intrinsic width or height yields Size.Unspecified.
            sizeState.value = when {
                it.intrinsicWidth >= 0 && it.intrinsicHeight >= 0 -> {
                    Size(
                        it.intrinsicWidth.toFloat(),
                        it.intrinsicHeight.toFloat()
                    )
                }
                else -> Size.Unspecified
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        handler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        handler.removeCallbacks(what)
    }
}
