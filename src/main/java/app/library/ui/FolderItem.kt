package app.library.ui

import ir.quatalix.app.feature.library.MafatihNode

/**
 * The id is read from node on every access, never stored separately.
 */
data class Folder(val node: MafatihNode) : Identifiable {
    override val id: String get() = node.id
}
