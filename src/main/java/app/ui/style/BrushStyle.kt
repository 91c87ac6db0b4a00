/*
 * Wraps an i0_2 value and an alpha, returning them, plus the fixed v1.s_2.g, through o_2.
 */
package app.ui.style

import v1.i0_2

internal data class BrushStyle(
    val value: i0_2,
    val alpha: Float
) : o_2 {
    override fun a(): Float = alpha
    override fun b(): Long = v1.s_2.g
    override fun c(): v1.o_2 = value
}
