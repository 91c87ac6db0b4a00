package app.faraj

import android.content.Context
import ir.quatalix.R
import ir.quatalix.app.feature.faraj.FarajPhrase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The faraj prayer's phrases bundled as R.raw.faraj; an unreadable file gives none. */
class FarajTextSource(private val context: Context, private val json: Json) {
    fun load(): List<FarajPhrase> = runCatching {
        val raw = context.resources.openRawResource(R.raw.faraj).bufferedReader().use { it.readText() }
        json.decodeFromString(ListSerializer(FarajPhrase.serializer()), raw)
    }.getOrDefault(emptyList())
}
