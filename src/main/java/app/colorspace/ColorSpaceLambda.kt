package app.colorspace

import callbacks.Callback1
import kotlin.jvm.internal.Lambda

class ColorSpaceLambda(
    private val self: MainActivityCompanion,
    private val mode: Int,
) : Lambda<Any>(1), Callback1 {
    /**
     * p1 must be a Number, or the cast throws. Every mode other than 0 takes the oetf path.
     */
    override fun invoke(p1: Any?): Any {
        return when (mode) {
            // Clamp the input, then apply the transfer function
            0 -> self.eotf.invoke(
                (p1 as Number).toDouble().coerceIn(
                    self.minValue,
                    self.maxValue
                )
            )
            // Apply the transfer function, then clamp the result
            else -> self.oetf.invoke((p1 as Number).toDouble()).coerceIn(
                self.minValue,
                self.maxValue
            )
        }
    }
}
