package app.channel

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Chrome client backing the WebView's in-page fullscreen video: the custom view is shown
 * in a fullscreen dialog with the system bars hidden and the activity locked to landscape.
 */
class FullscreenChromeClient(
    val activity: Activity?,
) : WebChromeClient() {
    var customViewDialog: Dialog? = null

    override fun onShowCustomView(
        view: View,
        callback: CustomViewCallback,
    ) {
        val hostActivity = activity
        // Without an activity, or while a dialog is already showing, the request is declined at
        // once so the WebView leaves its fullscreen state.
        if (hostActivity == null || customViewDialog != null) {
            callback.onCustomViewHidden()
            return
        }
        // Read before the landscape lock below, so the dismiss listener gets the orientation to go
        // back to.
        val previousOrientation = hostActivity.requestedOrientation
        val dialog =
            Dialog(
                hostActivity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen,
            )
        dialog.setContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        // Dismissal by any route, including back, reaches this listener along with the saved
        // orientation and the callback.
        dialog.setOnDismissListener(
            FullscreenDismissListener(this, previousOrientation, callback),
        )
        dialog.window?.let { window ->
            if (Build.VERSION.SDK_INT >= 28) {
                val attributes = window.attributes
                // Let the video extend into the display cutout on the short edges.
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // The attributes are set again because changing the copy alone has no effect on
                // the window.
                window.attributes = attributes
            }
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            // Hide the system bars; a swipe shows them only transiently.
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        dialog.show()
        // Once set, this field makes later show requests get declined.
        customViewDialog = dialog
        hostActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onHideCustomView() {
        // Does nothing when no dialog is showing.
        customViewDialog?.dismiss()
    }
}
