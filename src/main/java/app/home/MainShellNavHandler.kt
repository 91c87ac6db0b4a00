/*
 * A one-argument callback whose kind decides how the argument is read: kinds 1 and 2 treat it as a
 * slide, and any other kind treats it as a link string. The two public constructors differ only in
 * parameter order.
 */
package app.home

import android.content.Context
import androidx.navigation.NavController
import ir.quatalix.app.core.network.SlideDto

/** kind 1 و 2: باز کردن اسلاید؛ بقیه: باز کردن لینک */
class MainShellNavHandler private constructor(
    private val kind: Int,
    private val context: Context,
    private val navController: NavController,
) : ((Any?) -> Unit) {
    /** برای openSlide */
    constructor(context: Context, navController: NavController, kind: Int) : this(kind, context, navController)

    /** برای openLink */
    constructor(navController: NavController, context: Context, kind: Int) : this(kind, context, navController)

    override fun invoke(p1: Any?) {
        when (kind) {
            1, 2 -> {
                // An argument that is not a SlideDto throws here.
                val slide = p1 as SlideDto
                val video = slide.videoUrl
                // A non-blank video URL is used before the slide's link.
                if (video != null && video.isNotBlank()) openUrl(context, video)
                else handleDeepLink(navController, context, slide.link)
            }
            else -> handleDeepLink(navController, context, p1 as String)
        }
    }
}
