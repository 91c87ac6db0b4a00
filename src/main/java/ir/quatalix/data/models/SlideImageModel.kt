/*
 * Serializable slide image; title, action and ordinal are optional with defaults.
 */
package ir.quatalix.data.models

import java.io.Serializable

data class SlideImageModel(
    val imageUrl: String,
    val title: String = "",
    val action: ActionModel? = null,
    val ordinal: Int = 0
): Serializable
