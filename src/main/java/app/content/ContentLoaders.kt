package app.content

import app.auth.ApiService
import app.auth.AuthSuccess
import app.auth.safeApiCall
import app.data.DiskCache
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
) = loadCachedContent(json, cache, name, serializer, fetch) { dto ->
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
) = loadCachedContent(json, cache, "faq.json", serializer, { api.getFaq() }) { onItems(it.toFaqItems()) }

/** Cached value first (when there is one), then the fetched one, which replaces the cache. */
private suspend fun <T : Any> loadCachedContent(
    json: Json,
    cache: DiskCache,
    name: String,
    serializer: KSerializer<T>,
    fetch: suspend () -> T,
    onValue: (T) -> Unit,
) {
    cache.read(name, serializer)?.let(onValue)
    val result = safeApiCall(json, fetch)
    if (result is AuthSuccess) {
        cache.write(name, serializer, result.data)
        onValue(result.data)
    }
}
