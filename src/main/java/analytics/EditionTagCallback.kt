package analytics

import app.social.LocaleManager
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.SessionStartedCallback

class EditionTagCallback : SessionStartedCallback {
    /**
     * The session argument is unused. Each session start tags the lowercase name of the current
     * edition's language.
     */
    override fun invoke(session: String?) {
        Clarity.setCustomTag(
            "edition",
            LocaleManager.currentEdition().language.name.lowercase()
        )
    }
}
