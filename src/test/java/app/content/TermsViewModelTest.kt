/*
 * Checks that TermsViewModel shows the terms cached in terms.json at once, then replaces them with
 * the server's terms and writes those back to the cache. Here the component comes from
 * generatedComponent cast to AppComponent.
 */
package app.content

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.AppComponent
import app.bind.apiServiceProvider
import app.bind.diskCacheProvider
import app.bind.jsonProvider
import app.testing.awaitOnMain
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import ir.quatalix.app.core.network.TermsDto
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TermsViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun terms() = TermsViewModel(
        component.jsonProvider.get(), component.diskCacheProvider.get(), component.apiServiceProvider.get(),
    )

    @Test fun keptTermsShowAtOnceAndTheServersReplaceAndAreKept() {
        val cache = component.diskCacheProvider.get()
        // The title "old" marks the cached copy, so the first differing title is the fetched one.
        cache.write("terms.json", TermsDto.serializer(), TermsDto("old", "kept"))
        val vm = terms()
        assertEquals(TermsDto("old", "kept"), vm.termsFlow.value)
        // takeIf yields null while the cached title is still shown, so the wait ends with the
        // first fetched value and returns it.
        val fetched = awaitOnMain("terms fetched") { vm.termsFlow.value?.takeIf { it.title != "old" } }
        assertEquals("شرایط استفاده", fetched.title)
        assertEquals(fetched, cache.read("terms.json", TermsDto.serializer()))
    }
}
