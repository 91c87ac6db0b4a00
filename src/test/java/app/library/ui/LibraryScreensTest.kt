/*
 * Composes the library readers (Quran index and surah, Mafatih tree and texts, Sahifeh prayers) on
 * a ReaderViewModel. Its LibraryRepository comes from a fresh signed-in app, so datasets are
 * downloaded from the test server on first use. Navigation is modelled with Compose state: once a
 * selection is set, the detail screen replaces the index. tap and shows wait up to ten seconds for
 * text, because loading finishes asynchronously. Saved settings are checked by building a second
 * LibraryRepository over the same storage.
 */
package app.library.ui

import analytics.Analytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.jsonProvider
import app.bind.libraryProvider
import app.data.ThemeMode
import app.testing.SignedInApp
import app.theme.AppTheme
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.host.MediaPlayerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The readers download their datasets from the stand-in and open what is tapped. */
@RunWith(AndroidJUnit4::class)
class LibraryScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createComposeRule()
    private lateinit var vm: ReaderViewModel
    private lateinit var app: SignedInApp

    @Before fun signIn() {
        app = SignedInApp()
        vm = ReaderViewModel(app.component.libraryProvider.get() as LibraryRepository, Analytics())
    }

    private fun tap(text: String) {
        // Waits until at least one node has the text, then clicks it. onNodeWithText fails if
        // several nodes match.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }

    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test fun theQuranIndexOpensASurah() {
        // Null shows the index. The index's selection callback stores the surah number as a
        // string, which the surah screen receives as an Int.
        var surah by mutableStateOf<String?>(null)
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) { surah?.let { QuranSurahScreen(it.toInt(), {}, vm) } ?: QuranScreen({}, { surah = it }, vm) }
        }
        tap("Surah حمد")
        shows("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ")
        // The last read surah is kept for the index's continue card.
        compose.waitUntil { vm.repository.prefs.getString("last_quran", null) == "1" }
    }

    @Test fun theReadersPinTranslationAndKeepScreenOnComeBackAtTheNextStartAndThePinInTheIndex() {
        // Starts directly on surah 1 rather than on the index.
        var surah by mutableStateOf<String?>("1")
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) { surah?.let { QuranSurahScreen(it.toInt(), {}, vm) } ?: QuranScreen({}, { surah = it }, vm) }
        }
        shows("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ")
        compose.onNodeWithContentDescription(app.app.getString(R.string.lib_pin)).performClick()
        compose.onNodeWithContentDescription(app.app.getString(R.string.lib_settings)).performClick()
        // The sheet's switches: the translation, then keep-screen-on.
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 2 }
        // One click each must turn translation and keep-screen-on off, because the stored values
        // checked below are false.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForIdle()
        // A new repository sees only stored state, so these asserts prove the pin and both
        // switches were persisted.
        val again = LibraryRepository(app.app, app.component.apiServiceProvider.get(), app.component.jsonProvider.get())
        assertEquals(listOf("1"), again.pinsFlow(LibraryKey.QURAN).value)
        assertFalse(again.translationFlows.getValue(LibraryKey.QURAN).value)
        assertFalse(again.keepScreenOnState.value)
        // runOnIdle changes state when the UI is idle. Clearing surah returns to the index, which
        // must list the pins section.
        compose.runOnIdle { surah = null }
        shows(app.app.getString(R.string.lib_pins_quran))
    }

    @Test fun aSurahWithARecitationPlaysAndPauses() {
        // Installed before composing, so the surah screen's player is the replacement from the
        // host package.
        MediaPlayerStandIn.install()
        // Surah 112 is used because a play button appears for it.
        compose.setContent { AppTheme(ThemeMode.LIGHT) { QuranSurahScreen(112, {}, vm) } }
        val play = app.app.getString(R.string.lib_play)
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(play).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(play).performClick()
        // After play is clicked the button's description is pause, and clicking it brings play
        // back.
        compose.onNodeWithContentDescription(app.app.getString(R.string.lib_pause)).performClick()
        compose.onNodeWithContentDescription(play).assertExists()
    }

    @Test fun mafatihOpensANodeThenAText() {
        var node by mutableStateOf<String?>(null)
        var text by mutableStateOf<String?>(null)
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) {
                // The text screen takes priority over the tree. Its third callback sets another
                // text, which is how the neighbour link is followed.
                text?.let { MafatihTextScreen(it, {}, { t -> text = t }, vm) }
                    ?: MafatihScreen(node, {}, { node = it }, { text = it }, vm)
            }
        }
        // First a node of the tree, then a text inside it.
        tap("تسبیحات")
        tap("تسبیحات اربعه")
        shows("سُبْحَانَ اللَّهِ")
        // The text's neighbour in the tree order is offered as the previous one.
        tap("صلوات")
        shows("اللَّهُمَّ صَلِّ عَلَى مُحَمَّدٍ")
    }

    @Test fun sahifehOpensAPrayer() {
        var prayer by mutableStateOf<String?>(null)
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) { prayer?.let { SahifehPrayerScreen(it.toInt(), {}, vm) } ?: SahifehScreen({}, { prayer = it }, vm) }
        }
        tap("در درود بر پیامبر")
        // The prayer's text appears once SahifehPrayerScreen receives the tapped prayer's number
        // as an Int.
        shows("اللَّهُمَّ صَلِّ عَلَى مُحَمَّدٍ وَآلِهِ")
    }
}
