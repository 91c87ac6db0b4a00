/*
 * Serializable Quran dataset root; its defaults let decoding succeed when any key is absent.
 */
package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

@Serializable
data class QuranDataset(val version: Int = 0, val title: String = "", val surahs: List<Surah> = emptyList())
