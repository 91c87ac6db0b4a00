/*
 * Turns each value a flow delivers into something else and hands it straight to the downstream
 * collector, in the same emit call, so any suspension downstream also suspends the upstream.
 * Branches 0, 2 and 4 read the user or user id out of a nullable session, 1 and 3 deal with theme
 * and font settings, and 5 unwraps a DataStore state. The branches from 6 on turn a value map into
 * flag events. The file-level suppression lets this code reach DataStore's internal Data and
 * ReadException types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bind

import androidx.datastore.core.Data
import androidx.datastore.core.ReadException
import androidx.datastore.preferences.core.Preferences
import app.data.AppSettings
import app.data.FontSize
import app.data.SettingsRepository
import app.data.ThemeMode
import app.notifications.FeatureFlag
import ir.quatalix.app.core.data.Session
import kotlinx.coroutines.flow.FlowCollector
import util.EventLogger

// Maps each upstream value according to [branchCount] and emits the result to [first].
class SuspendAdapter(val first: FlowCollector<Any?>, val branchCount: Int) : FlowCollector<Any?> {

    // The repository is not used; this constructor selects the preferences branch.
    constructor(first: FlowCollector<Any?>, settingsRepository: SettingsRepository) : this(first, 3)

    override suspend fun emit(value: Any?) {
        // The branch is fixed at construction. Every value outside 0 to 6, negatives included,
        // falls to the FARAJ branch.
        when (branchCount) {
            0 -> {
                // A null session yields a null user and so a null id, which is emitted as is
                // rather than skipped.
                val sess = value as Session?
                val userId = sess?.user?.id
                first.emit(userId)
            }

            1 -> {
                val settings = value as AppSettings
                first.emit(settings.themeMode)
            }

            2 -> {
                val session = value as Session?
                val u1 = session?.user
                first.emit(u1)
            }

            3 -> {
                val prefs = value as Preferences
                val themeName = prefs[SettingsRepository.themeModeKey]
                val themeMode = if (themeName != null) {
                    // An unknown stored name makes valueOf throw; runCatching turns that into
                    // null, so the result falls back to SYSTEM, just as a missing key does.
                    runCatching { ThemeMode.valueOf(themeName) }.getOrNull() ?: ThemeMode.SYSTEM
                } else {
                    ThemeMode.SYSTEM
                }

                val fontName = prefs[SettingsRepository.fontSizeKey]
                val fontSize = if (fontName != null) {
                    runCatching { FontSize.valueOf(fontName) }.getOrNull() ?: FontSize.MEDIUM
                } else {
                    FontSize.MEDIUM
                }

                first.emit(AppSettings(themeMode, fontSize))
            }

            4 -> {
                val session = value as Session?
                val userId3 = session?.user?.id
                first.emit(userId3)
            }

            5 -> {
                // A stored read failure is rethrown into this collector. Any other state (UnInitialized,
                // Final) should never reach here.
                val data = when (val state = value) {
                    is ReadException<*> -> throw state.readException
                    is Data<*> -> state.value
                    else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                // Only the unwrapped value of a Data state is passed downstream.
                first.emit(data)
            }

            6 -> {
                val values2 = value as Map<*, *>
                // The incoming map is passed to EventLogger together with the CHARITY flag; the
                // FARAJ branch is identical apart from the flag.
                first.emit(EventLogger.flagEvents(FeatureFlag.CHARITY, values2))
            }

            else -> {
                val values = value as Map<*, *>
                first.emit(EventLogger.flagEvents(FeatureFlag.FARAJ, values))
            }
        }
    }
}
