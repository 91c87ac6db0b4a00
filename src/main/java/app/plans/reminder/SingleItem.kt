/*
 * Wraps one ReminderItem with value semantics. Two wrappers are equal exactly when their items are
 * equal, the hash is the item's hash, and toString prints Single(item=...).
 */
package app.plans.reminder

class SingleItem(val item: ReminderItem) {
    override fun equals(other: Any?): Boolean {
        val otherAny = other
        if (this === other) return true
        when {
            otherAny !is SingleItem -> {
                return false
            }
        }
        when {
            this.item != otherAny.item -> {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return this.item.hashCode()
    }

    override fun toString(): String {
        return "Single(item=" + this.item + ")"
    }
}
