package app.deeplink

import ir.quatalix.R

/** Where a link leads (handleDeepLink): an in-app screen, with its arguments, or a web page. */
sealed interface DeepLink {
    data class External(val url: String) : DeepLink
    object Home : DeepLink
    object Profile : DeepLink
    object Settings : DeepLink
    object Plans : DeepLink
    data class Plan(val planId: String) : DeepLink
    object MyPlans : DeepLink
    data class Group(val groupId: String) : DeepLink
    data class GroupMembers(val groupId: String) : DeepLink
    object Messages : DeepLink
    object Contact : DeepLink
    object Channel : DeepLink
    object Faq : DeepLink
    object About : DeepLink
    data class Challenge(val challengeId: String?, val showList: Boolean) : DeepLink
    object Calendar : DeepLink
    object CalendarSettings : DeepLink
    object Namaz : DeepLink
    object Faraj : DeepLink
    object Charity : DeepLink
    object CharitySettings : DeepLink
    data class Quran(val surah: Int?) : DeepLink
    data class Mafatih(val textId: String?, val node: String?) : DeepLink
    data class Sahifeh(val prayer: Int?) : DeepLink
    data class Hifz(val box: Int?) : DeepLink
    data class HifzVerse(val verse: Int) : DeepLink
    data class HifzTopics(val topic: Int?) : DeepLink
    data class HifzStudy(val topic: Int) : DeepLink
    data class HifzQuiz(val topic: Int) : DeepLink
    data class ComingSoon(val titleRes: Int) : DeepLink
}

/** Paths of features not in the app yet, each with the title its coming-soon page shows. */
object ComingSoonLinks {
    val titles: Map<String, Int> = mapOf("forum" to R.string.coming_soon_forum)
}
