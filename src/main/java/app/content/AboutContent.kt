package app.content

/** Content of the About screen */
data class AboutContent(
    val mission: String,
    val features: List<AboutFeature>,
    val copyright: String,
)
