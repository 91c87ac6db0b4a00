package app.content

import app.auth.ApiService
import app.data.DiskCache
import app.data.loadCached
import ir.quatalix.app.core.network.AboutDto
import ir.quatalix.app.core.network.FaqItemDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Delivers the About content kept in [cache] under [name], then fetches it; a fetched copy is
 * written back and delivered too. A failed fetch delivers nothing more.
 */
internal suspend fun loadAbout(
    onContent: (AboutContent) -> Unit,
    json: Json,
    cache: DiskCache,
    name: String,
    serializer: KSerializer<AboutDto>,
    fetch: suspend () -> AboutDto,
) = loadCached(json, cache, name, serializer, fetch) { dto ->
    onContent(
        AboutContent(
            mission = dto.mission,
            features = dto.features.map { AboutFeature(it.title, it.badge, it.desc) },
            copyright = dto.copyright,
        ),
    )
}

/** The same for GET faq, kept as "faq.json"; items are delivered as [FaqItem]s. */
internal suspend fun loadFaq(
    onItems: (List<FaqItem>) -> Unit,
    json: Json,
    cache: DiskCache,
    serializer: KSerializer<List<FaqItemDto>>,
    api: ApiService,
) = loadCached(json, cache, "faq.json", serializer, { api.getFaq() }) { onItems(it.toFaqItems()) }
