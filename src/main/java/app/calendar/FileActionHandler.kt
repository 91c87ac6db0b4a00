/*
 * Collects flow emissions and reacts according to mode. Mode 0 shares or opens a PDF from a
 * PdfEvent; modes 1, 3 and 4 show a resolved string as a short toast; mode 6 shows a fixed saved
 * toast; every other mode opens the emitted File. Each branch casts value to the type it expects,
 * so a mismatched emission fails with a cast error.
 */
package app.calendar

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.content2.StringResource
import app.files.openFile
import ir.quatalix.R
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class FileActionHandler(
    private val context: Context,
    private val mode: Int
)  : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.mode) {
            0 -> {
                val result = (value as PdfEvent)
                if (result.share) {
                    // The authority is the package name plus ".files"; FileProvider.getUriForFile
                    // throws if no provider with that authority covers the file.
                    val uri = FileProvider.getUriForFile(context, (context).packageName + ".files", result.file)
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                    // content URI; the null chooser title leaves the system's default title.
                    val intent = Intent("android.intent.action.SEND").setType("application/pdf").putExtra("android.intent.extra.STREAM", uri).addFlags(1)
                    context.startActivity(Intent.createChooser(intent, null))
                } else {
                    openFile(context, result.file)
                }
                return Unit
            }
            1, 3, 4 -> {
                Toast.makeText(context, (value as StringResource).resolve(context), Toast.LENGTH_SHORT).show()
                return Unit
            }
            2, 5 -> {
                openFile(context, (value as File))
                return Unit
            }
            6 -> {
                Toast.makeText(context, R.string.settings_saved, Toast.LENGTH_SHORT).show()
                return Unit
            }
            else -> {
                openFile(context, (value as File))
                return Unit
            }
        }
    }
}
