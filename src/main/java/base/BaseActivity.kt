package base

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ir.quatalix.data.local.AppPref
import java.util.Locale

/**
 * The older app's screens: the chosen language and font size, a waiting dialog with its message,
 * and toasts.
 */
open class BaseActivity : AppCompatActivity() {
    private var loadingDialog: AlertDialog? = null

    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(AppPref.currentLocale))
        configuration.fontScale = AppPref.fontScale
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    /** Shows the waiting dialog with [message]; only a [cancelable] one goes away with back. */
    @JvmOverloads
    fun showLoadingDialog(message: String? = null, cancelable: Boolean = false) {
        loadingDialog?.dismiss()
        loadingDialog = AlertDialog.Builder(this).setMessage(message).setCancelable(cancelable).show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        hideLoadingDialog()
        super.onDestroy()
    }
}
