package app.library.ui

import analytics.Analytics
import android.content.Context
import android.content.Intent
import ir.quatalix.app.feature.library.Fraz
import ir.quatalix.app.feature.library.MafatihText
import ir.quatalix.app.feature.library.SahifehPrayer
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ReaderViewModel(
    @JvmField val repository: LibraryRepository,
    private val analytics: Analytics
) : ViewModel() {
    /**
     * Updates the in-memory flow, persists under "last_" plus the key id, then logs. getValue
     * throws if lastUpdatedFlows has no entry for key.
     */
    fun saveLastRead(key: LibraryKey, id: String) {
        (repository.lastUpdatedFlows.getValue(key) as MutableStateFlow<String?>).value = id
        repository.prefs.edit().putString("last_${key.id}", id).apply()
        analytics.logEvent(mapOf("key" to key.name, "id" to id))
    }

    /** Fetches the library list and files unless a sync ran in the last 15 minutes. */
    fun ensureLoaded(key: LibraryKey) = repository.refreshIfStale()

    fun share(context: Context, text: MafatihText) = share(context, text.title, text.blocks)

    fun share(context: Context, prayer: SahifehPrayer) = share(context, prayer.title, prayer.farazes)

    /** Sends the title and each phrase (Arabic, then its translation) to the share sheet. */
    private fun share(context: Context, title: String, blocks: List<Fraz>) {
        val body = (listOf(title) + blocks.map { listOf(it.arabic, it.persian).filter(String::isNotBlank).joinToString("\n") })
            .joinToString("\n\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
