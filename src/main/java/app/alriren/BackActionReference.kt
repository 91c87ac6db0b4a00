/*
 * Maps an integer selector to one fixed zero-argument action on a bound receiver, so one class can
 * serve as many different callbacks. The constructor hands arity, flags, owner, receiver, name and
 * signature to kotlin.jvm.internal.j in a different order than it receives them, and keeps only
 * selector for itself. invoke casts receiver to the type the chosen branch needs, performs the
 * side effect and returns Unit. Each selector must be paired with a receiver of the matching type,
 * or the cast throws ClassCastException.
 */
package app.alriren

import app.calendar.GroupState
import app.calendar.GroupViewModel
import app.bind.SettingsViewModel
import app.contact.ContactTaskContinuation
import app.home.CalendarViewModel
import app.home.OnboardingViewModel
import app.library.ui.LibraryRepository
import app.library.ui.SpeedController
import app.library.ui.playbackSpeeds
import app.messages.ReviewController
import app.navigation.NavigationHelper
import drawer.LoaderViewModel

/**
 * Bound function reference; [selector] picks the call made on the receiver.
 */
class BackActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val selector: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), ed.a_2<Any> {
    /**
     * Several numbers share an effect: selectors 0–6 and 17–22 all call back() on a
     * NavigationHelper, 23–26 all call refresh() on a LibraryRepository, and 13 and 14 both call
     * e() on a d.e0_2.
     */
    override fun invoke(): Any {
        when (selector) {
            0 -> {
                val t = receiver as NavigationHelper
                t.back()}
            1 -> {
                val t = receiver as NavigationHelper
                t.back()}
            2 -> {
                val t = receiver as NavigationHelper
                t.back()}
            3 -> {
                val t = receiver as NavigationHelper
                t.back()}
            4 -> {
                val t = receiver as NavigationHelper
                t.back()}
            5 -> {
                val t = receiver as NavigationHelper
                t.back()}
            6 -> {
                val t = receiver as NavigationHelper
                t.back()}
            7 -> {
                val t = receiver as AuthRepository
                t.setLoading(true)}
            8 -> {
                val t = receiver as AuthRepository
                t.setLoading(false)}
            9 -> {
                // Reads dayOffset's current value as a Number and passes that value plus one to
                // h.k, so 2 becomes 3; no upper bound is applied here.
                val h = (receiver as CalendarViewModel).dayOffset
                h.k(null, (h.value as Number).toInt() + 1)}
            10 -> {
                val t = receiver as OnboardingViewModel
                // apply() queues the SharedPreferences write without waiting for it to reach
                // storage.
                t.notifAsked.prefs.edit().putBoolean("permission_asked", true).apply()}
            11 -> {
                val t = receiver as LoaderViewModel
                pd.w_2.v(androidx.lifecycle.v0.g(t), null, ContactTaskContinuation(t, null, 3), 3)}
            12 -> {
                val t = receiver as OnboardingViewModel
                // The intro_seen flag is persisted first, and only then is completed set to false.
                t.introSeen.prefs.edit().putBoolean("intro_seen", true).apply()
                t.completed.value = false}
            13 -> {
                val t = receiver as d.e0_2
                t.e()}
            14 -> {
                val t = receiver as d.e0_2
                t.e()}
            15 -> {
                val t = receiver as SpeedController
                val player = t.player
                // Nothing happens unless prepared holds true. When it does, the branch toggles: a
                // playing player is paused; otherwise the player is started and applySpeed()
                // re-applies the chosen speed.
                if (t.prepared.value as Boolean) {
                    if (t.isPlaying()) {
                        player.pause()
                    } else {
                        player.start()
                        t.applySpeed()
                    }
                    // paused is taken from isPlaying() after the toggle, not from the state before
                    // it, so it mirrors what the player reports.
                    val notPlaying = !t.isPlaying()
                    t.paused.value = notPlaying
                }}
            16 -> {
                val t = receiver as SpeedController
                // Cycle to the next playback speed
                val i = (t.speedIndex.f() + 1) % playbackSpeeds.size
                t.speedIndex.g(i)
                // The new speed takes effect at once only while playing; a paused player picks it
                // up when selector 15 starts it, because that path calls applySpeed().
                if (t.isPlaying()) {
                    t.applySpeed()
                }}
            17 -> {
                val t = receiver as NavigationHelper
                t.back()}
            18 -> {
                val t = receiver as NavigationHelper
                t.back()}
            19 -> {
                val t = receiver as NavigationHelper
                t.back()}
            20 -> {
                val t = receiver as NavigationHelper
                t.back()}
            21 -> {
                val t = receiver as NavigationHelper
                t.back()}
            22 -> {
                val t = receiver as NavigationHelper
                t.back()}
            23 -> {
                val t = receiver as LibraryRepository
                t.refresh()}
            24 -> {
                val t = receiver as LibraryRepository
                t.refresh()}
            25 -> {
                val t = receiver as LibraryRepository
                t.refresh()}
            26 -> {
                val t = receiver as LibraryRepository
                t.refresh()}
            27 -> {
                val t = receiver as SettingsViewModel
                t.pendingEvent.j(null)}
            28 -> {
                val t = receiver as ReviewController
                t.reset()}
            else -> {
                // Any selector not matched above, negative or above 28, lands here, so such
                // references need a GroupViewModel receiver.
                val state = (receiver as GroupViewModel).state
                // Decrement the count atomically, never going below 1
                do {
                    val value = state.value
                    val current = value as GroupState
                    val count = current.count - 1
                } while (!state.i(value, current.copy(count = if (count < 1) 1 else count)))}
        }
        // Every selector ends here with Unit; the called methods' results are discarded.
        return Unit
    }
}
