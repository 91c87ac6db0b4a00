/*
 * Draws the badge for one navigation tab from a tab, an unread count and a contacts flag that are
 * all fixed at construction. Invoked with a Composer and flags, it emits at most one of two
 * badges, each inside its own replaceable group. This keeps the group structure the same whether
 * or not a badge is shown.
 */
package app.home

import compose.Composer
import app.alriren.LabelContent
import ir.quatalix.app.navigation.ContactTab
import ir.quatalix.app.navigation.MessagesTab
import lambdas.ComposableLambdas
import material.Badges

/** Badge of a navigation tab: unread count on the messages tab, a dot on the contact tab. */
class TabBadgeContent(
    private val tab: AuthRepository,
    private val unreadCount: Int,
    private val showContacts: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // The tab's route is compared by equality with the MessagesTab and ContactTab routes.
        val tabName = tab.route
        val composer = p1 as Composer
        val bits = p2 as Int
        if (composer.shouldExecute(bits and 1, (bits and 0x11) != 16)) {
            val tabName2 = unreadCount
            // A count of zero or less shows no number badge.
            if (tabName == MessagesTab && tabName2 > 0) {
                composer.startReplaceGroup(457413434)
                Badges.badge(
                    null,
                    0L,
                    0L,
                    ComposableLambdas.remember(888934516, LabelContent(tabName2, 1), composer),
                    composer,
                    3072,
                    7,
                )
            } else {
                // Both empty branches open a group with the same key, so each if has a matching
                // end(false).
                composer.startReplaceGroup(1273044006)
            }
            composer.end(false)
            if (tabName == ContactTab && showContacts) {
                composer.startReplaceGroup(457417667)
                Badges.badge(null, 0L, 0L, null, composer, 0, 15)
            } else {
                composer.startReplaceGroup(1273044006)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
