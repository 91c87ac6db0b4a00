/*
 * Defines an abstract base for color spaces identified by an id, a model value and a name, with
 * abstract hooks for component ranges, packing and luminance. Construction validates name and id,
 * and equality compares class, id, name and model through ColorModelOps.isSame.
 */
package app.colorspace

import util.HifzTopicsContent

abstract class ColorSpace(
    val id: Int,
    val model: Long,
    val name: String,
) {

    open val isEmissive: Boolean
        get() = false

    init {
        // An empty name or an id outside -1..63, such as 64, throws IllegalArgumentException at
        // construction.
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun packRgb(v1: Float, v2: Float, v3: Float): Long

    abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    abstract fun packWithSpace(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace,
    ): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Distinct subclasses never compare equal, even with identical fields.
        if (other == null || this::class != other::class) return false

        other as ColorSpace

        if (id != other.id) return false
        if (name != other.name) return false
        if (!ColorModelOps.isSame(
                model,
                other.model
            )
        ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result =
            HifzTopicsContent.mix(result, 31, model) + id
        return result
    }

    final override fun toString(): String {
        return "$name (id=$id, model=${ColorModelOps.describe(model)})"
    }
}
