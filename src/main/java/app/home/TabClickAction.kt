/*
 * Builds the action run when a tab or share button is clicked, chosen by a kind set through one of
 * two constructors. Kind 0 navigates: the home tab goes straight to HomeTab, and other tabs use
 * one of two AppNavigation helpers picked by the stored flag. Kind 1 joins the view model's
 * phrases, appends a signature string, and puts the result on the clipboard, then shows a short
 * toast. The nc slot holds either a NavController or a Context, matching the constructor that was
 * used.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.faraj.FarajViewModel
import ir.quatalix.R
import ir.quatalix.app.navigation.HomeTab
import navigation.NavController
import app.executor.factory.BorderHelper

/** Click action: [kind] 0 opens a navigation tab, 1 copies the faraj phrases to the clipboard. */
class TabClickAction private constructor(
    private val kind: Int,
    private val tab: Any?,
    private val nc: Any?,
    private val onStartMessages: Boolean,
) : () -> Any? {

    constructor(tab: AuthRepository, nc: NavController, onStartMessages: Boolean) : this(0, tab, nc, onStartMessages)

    constructor(tab: FarajViewModel, onStartMessages: Boolean, nc: Context) : this(1, tab, nc, onStartMessages)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val item = tab as AuthRepository
                val controller = nc as NavController
                val route = item.route
                // HomeTab ignores onStartMessages and always navigates directly.
                if (route == HomeTab) {
                    NavController.navigate(controller, HomeTab)
                } else {
                    if (onStartMessages) {
                        AppNavigation.navigateToRoute(controller, route)
                    } else {
                        AppNavigation.navigateToTab(controller, route)
                    }
                }
            }
            else -> {
                val state = tab as FarajViewModel
                val context = nc as Context
                // Phrases are separated by one blank line after each is passed through
                // PhraseFormatter. For example, two phrases a and b yield "a\n\nb".
                val s = state.farajText.joinToString("\n\n", transform = PhraseFormatter(1, onStartMessages))
                val f = context.getString(R.string.share_signature)
                val shareText = BorderHelper.join(s, f)
                val manager = context.getSystemService(ClipboardManager::class.java)
                // If no clipboard service is returned, nothing is copied, but the toast below is
                // still shown.
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.faraj_title), shareText))
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.faraj_copied, 0).show()
            }
        }
        return Unit
    }
}
