/*
 * Picks one of three stored datasets by index and decodes it on the Default dispatcher, returning
 * it as Any so the caller must cast it to match the index.
 */
package app.library.ui

import ir.quatalix.app.feature.library.MafatihDataset
import ir.quatalix.app.feature.library.QuranDataset
import ir.quatalix.app.feature.library.SahifehDataset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Indexes 0 and 1 share one dataset, and 2 and 3 share another; any other value, negatives
 * included, falls through to the last dataset.
 */
internal suspend fun ReaderViewModel.loadDataset(datasetIndex: Int): Any = when (datasetIndex) {
    0, 1 -> withContext(Dispatchers.Default) {
        repository.readDataset(LibraryKey.MAFATIH, MafatihDataset.serializer())
    }

    2, 3 -> withContext(Dispatchers.Default) {
        repository.readDataset(LibraryKey.QURAN, QuranDataset.serializer())
    }

    else -> withContext(Dispatchers.Default) {
        repository.readDataset(LibraryKey.SAHIFEH, SahifehDataset.serializer())
    }
}
