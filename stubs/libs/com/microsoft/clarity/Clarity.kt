// Stand-in for the Microsoft Clarity SDK (session analytics), which no package registry serves:
// it records what the app sets, locally, and sends nothing.
package com.microsoft.clarity

import android.content.Context
import java.util.UUID

/** Project settings the app starts Clarity with. */
data class ClarityConfig(val projectId: String)

/** Called when a session starts, with its id. */
interface SessionStartedCallback {
    fun invoke(sessionId: String?)
}

object Clarity {
    var config: ClarityConfig? = null
        private set
    var sessionId: String? = null
        private set
    val customTags = mutableMapOf<String, String>()
    private var callback: SessionStartedCallback? = null

    /** Starts a local session for [config]; true once started. */
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        sessionId = UUID.randomUUID().toString()
        callback?.invoke(sessionId)
        return true
    }

    /** [callback] runs for the current session, if one started, and for each later one. */
    @JvmStatic
    fun setOnSessionStartedCallback(callback: SessionStartedCallback): Boolean {
        this.callback = callback
        sessionId?.let { callback.invoke(it) }
        return true
    }

    @JvmStatic
    fun setCustomTag(key: String, value: String): Boolean {
        customTags[key] = value
        return true
    }
}
