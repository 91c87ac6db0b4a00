package analytics

import com.microsoft.clarity.Clarity

/** The app's events, reported to the session analytics (Clarity) as tags of the current session. */
class Analytics {
    fun logEvent(params: Map<String, String>) {
        params.forEach { (key, value) -> Clarity.setCustomTag(key, value) }
    }
}
