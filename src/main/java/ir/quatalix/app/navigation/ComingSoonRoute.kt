package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

/** مسیر صفحه‌ی «در دست ساخت»؛ [titleRes] شناسه‌ی منبع رشته‌ی عنوان صفحه است. */
@Serializable
data class ComingSoonRoute(
    val titleRes: Int,
) {
    /**
     * Empty companion lets extensions be called as ComingSoonRoute members directly.
     */
    companion object
}
