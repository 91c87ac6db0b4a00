/*
 * Holds one library entry as a BasePlanModel, text-only by default.
 */
package ir.quatalix.data.models

data class LibraryItemModel(
    var id: Long,
    var name: String?,
    var imageUrl: String?,
    var containText: Boolean = true,
    var containVoice: Boolean = false
): BasePlanModel()
