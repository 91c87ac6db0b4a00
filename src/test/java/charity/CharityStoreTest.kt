/*
 * Unit tests for the charity store under Robolectric. Building a store reads the "charity"
 * preferences into its state, and the edition's language picks the default currency. restoreState
 * merges synced entries into the state, and CharityAmountParser turns amounts typed with local
 * digits into numbers. Each store is built over a fresh FakeBackend with the real SyncRepository
 * and SessionStore.
 */
package charity

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.SessionStore
import app.data.SyncItem
import app.data.SyncRepository
import app.social.AppConfig
import app.social.Language
import app.testing.FakeBackend
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CharityStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = FakeBackend()

    /**
     * Builds a store for one language edition; FA is the default, so tests that don't care get the
     * TOMAN edition.
     */
    private fun store(language: Language = Language.FA) = CharityStore(
        context, AppConfig(language = language), backend.json,
        SyncRepository(backend.api, backend.json), SessionStore(context, backend.json),
    )

    @Test fun theEditionPicksTheDefaultCurrency() {
        assertEquals(CharityState(0L, emptyList(), Currency.TOMAN), store().readState())
        assertEquals(Currency.IQD, store(Language.AR).readState().currency)
    }

    @Test fun storedValuesAreReadBack() {
        // The preferences are written before the store is built because its state is read at
        // construction; the "x" in the history can't be parsed and is dropped, which leaves [500,
        // 1000].
        context.getSharedPreferences("charity", Context.MODE_PRIVATE).edit()
            .putLong("total", 1500L).putString("history", "500,x,1000").putString("currency", "IQD").apply()
        val store = store()
        assertEquals(CharityState(1500L, listOf(500L, 1000L), Currency.IQD), store.state.value)
        // Clearing and re-reading shows that empty preferences fall back to zero, no history and
        // the edition's currency; the null job shows that no sync is pending afterwards.
        store.prefs.edit().clear().apply()
        store.state.value = store.readState()
        assertEquals(CharityState(0L, emptyList(), Currency.TOMAN), store.state.value)
        assertNull(store.syncDebouncer.job)
    }

    @Test fun restoredEntriesReplaceOnlyWhatDecodes() {
        val state = CharityState(10L, listOf(10L), Currency.TOMAN)
        val remoteState = buildJsonObject {
            put("total", 30L)
            putJsonArray("recent") { add(20L); add(10L) }
        }
        // The lower-case "iqd" still maps to Currency.IQD, and the remote total and recent list
        // replace the local ones.
        val restored = restoreState(
            state,
            mapOf("state" to SyncItem("state", remoteState, 2L), "currency" to SyncItem("currency", JsonPrimitive("iqd"), 1L)),
            backend.json,
        )
        assertEquals(CharityState(30L, listOf(20L, 10L), Currency.IQD), restored)
        // A state that isn't a JSON object and an unknown currency each leave the current value
        // untouched, so the result equals the input state.
        val unreadable = mapOf("state" to SyncItem("state", JsonPrimitive("?"), 3L), "currency" to SyncItem("currency", JsonPrimitive("usd"), 2L))
        assertEquals(state, restoreState(state, unreadable, backend.json))
    }

    @Test fun amountsAcceptLocalDigitsAndSeparators() {
        // Local digits and group separators, comma or space, reduce to plain numbers; zero,
        // trailing letters and a 13-digit value are all rejected with null.
        assertEquals(1234L, CharityAmountParser.parseAmount("۱,۲۳۴"))
        assertEquals(50000L, CharityAmountParser.parseAmount("٥٠ ٠٠٠"))
        assertNull(CharityAmountParser.parseAmount("0"))
        assertNull(CharityAmountParser.parseAmount("12a"))
        assertNull(CharityAmountParser.parseAmount("1234567890123"))
    }
}
