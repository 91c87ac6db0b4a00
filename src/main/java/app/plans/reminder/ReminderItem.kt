/*
 * Immutable reminder entry holding a group id, plan title, name and wish, compared by value.
 */
package app.plans.reminder

data class ReminderItem(val groupId: String, val planTitle: String, val name: String, val wish: String)
