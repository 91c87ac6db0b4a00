/*
 * Cache key made of a string plus extras kept through toImmutableMap; equals and hashCode use
 * both, so one string with different extras gives distinct keys.
 */
package app.cache

import collection.toImmutableMap

class Key(
    val key: String,
    extras: Map<*, *>,
) {
    val extras: Map<*, *> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Key && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
