/*
 * Holds optional social and website links, each of which may be null.
 */
package app.social

data class SocialLinks(
    val eitaa: String?,
    val telegram: String?,
    val instagram: String?,
    val website: String?
)
