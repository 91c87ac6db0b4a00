package app.data

import android.content.Context
import android.content.SharedPreferences
import app.social.LocaleManager
import app.social.SocialLinks

/**
 * Order must match the eitaa, telegram, instagram, website values zipped in refreshConfig.
 */
val linkPlatforms = listOf("eitaa", "telegram", "instagram", "website")

/** Social links cached from the app config, falling back to the current edition's defaults. */
fun loadSocialLinks(context: Context): SocialLinks {
    val edition = LocaleManager.currentEdition()
    // Same file as AppConfigRepository, which writes the "link_<platform>" keys read here.
    val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    val defaults = edition.defaultLinks
    return SocialLinks(
        resolveLink(prefs, "eitaa", defaults.eitaa),
        resolveLink(prefs, "telegram", defaults.telegram),
        resolveLink(prefs, "instagram", defaults.instagram),
        resolveLink(prefs, "website", defaults.website),
    )
}

/** The stored link for [platform], else [fallback]; an empty result counts as no link. */
fun resolveLink(prefs: SharedPreferences, platform: String, fallback: String?): String? {
    // A stored empty string beats the fallback and yields null, so the config can hide an edition
    // default.
    val link = prefs.getString("link_$platform", null) ?: fallback
    return if (link.isNullOrEmpty()) null else link
}
