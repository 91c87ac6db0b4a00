/*
 * Holds one About-screen feature entry: a title, a badge and a description.
 */
package app.content

data class AboutFeature(val title: String, val badge: String, val desc: String)
