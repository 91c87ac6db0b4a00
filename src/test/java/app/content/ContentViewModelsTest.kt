/*
 * Checks the cache-then-network flow of AboutViewModel and FaqViewModel. A copy already in the
 * disk cache is in uiState right after construction, and the server's seeded copy then replaces
 * it. The fetched copy is written back under the same file name. For the FAQ, the test also checks
 * how notes arrive per item.
 */
package app.content

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.diskCacheProvider
import app.bind.jsonProvider
import app.testing.awaitMain
import app.testing.component
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import ir.quatalix.app.core.network.AboutDto
import kotlinx.serialization.builtins.ListSerializer
import ir.quatalix.app.core.network.FaqItemDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ContentViewModelsTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.component

    @Before fun online() = AppTestSupport.goOnline(app)

    @Test fun aboutShowsTheKeptCopyFirstThenTheFetchedOneAndKeepsIt() {
        val cache = component.diskCacheProvider.get()
        // Written before the view model exists, so construction can pick it up.
        cache.write("about.json", AboutDto.serializer(), AboutDto(mission = "kept"))
        val viewModel = AboutViewModel(component.jsonProvider.get(), cache, component.apiServiceProvider.get())
        // Read at once, without waiting, so the cached copy must already be in uiState when the
        // constructor returns.
        assertEquals("kept", viewModel.uiState.value?.mission)

        val seeded = "همراهی در برنامه‌های گروهی قرآن و دعا"
        awaitMain("the fetched About") { viewModel.uiState.value?.mission == seeded }
        assertEquals(listOf("برنامه‌های گروهی", "کتابخانه"), viewModel.uiState.value!!.features.map { it.title })
        // The cache now holds the fetched mission, so a later view model would start from it.
        assertEquals(seeded, cache.read("about.json", AboutDto.serializer())!!.mission)
    }

    @Test fun faqItemsArriveWithBlankNotesDropped() {
        val cache = component.diskCacheProvider.get()
        val viewModel = FaqViewModel(component.jsonProvider.get(), cache, component.apiServiceProvider.get())
        awaitMain("the FAQ") { viewModel.uiState.value != null }
        val items = viewModel.uiState.value!!
        // Categories arrive in the server's order.
        assertEquals(listOf("account", "plans", "app"), items.map { it.category })
        // The first item has no note, while the second keeps its text.
        assertNull(items[0].note)
        assertEquals("اعلان‌ها باید روشن باشند.", items[1].note)
        // All three items are written to faq.json.
        assertEquals(3, cache.read("faq.json", ListSerializer(FaqItemDto.serializer()))!!.size)
    }
}
