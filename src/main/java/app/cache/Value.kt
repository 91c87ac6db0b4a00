/*
 * Cache value pairing an Interceptor image with extras kept through toImmutableMap; equals and
 * hashCode combine both fields, so the same image with different extras is unequal.
 */
package app.cache

import collection.toImmutableMap
import image.Interceptor

class Value(
    val image: Interceptor,
    extras: Map<*, *>,
) {
    val extras: Map<*, *> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Value && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int = image.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
