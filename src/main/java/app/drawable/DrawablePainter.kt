/*
 * Wraps an Android Drawable as a Compose Painter whose lifecycle follows composition. Remembering
 * attaches the callback, makes the drawable visible and starts animation, and forgetting or
 * abandoning undoes this in reverse order. Invalidations arrive through DrawableCallback, which
 * increments invalidateCount and updates sizeState; onDraw reads the counter, and intrinsicSize
 * exposes sizeState. Alpha, color filter and layout direction are applied directly to the
 * drawable.
 */
package app.drawable

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    internal val drawable: Drawable,
) : Painter(), RememberObserver {

    internal val invalidateCount = mutableStateOf(0)

    internal val sizeState = mutableStateOf(
        when {
            drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0 -> {
                Size(
                    drawable.intrinsicWidth.toFloat(),
                    drawable.intrinsicHeight.toFloat()
                )
            }
            else -> Size.Unspecified
        }
    )

    /**
     * Lazy, so no callback exists until start2 first attaches one, and the same instance is reused
     * on later attaches.
     */
    internal val callbackProvider = lazy {
        DrawableCallback(this)
    }

    init {
        // Without an intrinsic size the bounds stay unset until onDraw sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        start2()
    }

    override fun onAbandoned() {
        stop2()
    }

    override fun onForgotten() {
        stop2()
    }

    private fun start2() {
        with(drawable) {
            callback = callbackProvider.value
            setVisible(true, true)
            if (this is Animatable) start()
        }
    }

    private fun stop2() {
        with(drawable) {
            if (this is Animatable) stop()
            setVisible(false, false)
            // Detaches the painter so the drawable holds no reference to it after leaving
            // composition.
            callback = null
        }
    }

    override val intrinsicSize: Size
        get() = sizeState.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the counter makes drawing observe drawable invalidations
            invalidateCount.value
            canvas.withSave {
                with(drawable) {
                    // On API 28-30 an AnimatedImageDrawable is scaled through the canvas instead of its bounds
                    if (Build.VERSION.SDK_INT in 28..30 && this is AnimatedImageDrawable) {
                        // A 100x50 intrinsic size drawn into 200x200 scales by 2 horizontally and
                        // 4 vertically.
                        canvas.scale(
                            size.width / intrinsicSize.width,
                            size.height / intrinsicSize.height
                        )
                    } else {
                        setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
                    }
                    draw(canvas.nativeCanvas)
                }
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 gives 127.5, rounded to 128; out-of-range values are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0..255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> 0
                LayoutDirection.Rtl -> 1
            }
        )

        return true
    }
}
