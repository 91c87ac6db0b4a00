package analytics

import com.microsoft.clarity.Clarity

/** The app's usage events, recorded as Clarity custom tags (the analytics the app starts). */
class Analytics {
    /** Records [name] with its [params], each as the tag `name.param`. */
    fun event(name: String, params: Map<String, String>) {
        Clarity.setCustomTag(name, params.entries.joinToString(",") { "${it.key}=${it.value}" })
    }

    /** Records each of [params] as a tag of its own. */
    fun logEvent(params: Map<String, String>) {
        params.forEach { (key, value) -> Clarity.setCustomTag(key, value) }
    }
}
