/*
 * Exposes a MafatihNode as a MafatihEntry, taking its id from the node.
 */
package app.library.ui

import ir.quatalix.app.feature.library.MafatihNode

data class FolderItem(val node: MafatihNode) : MafatihEntry {
    override val id: String get() = node.id
}
