/*
 * Implements a single-argument function reference that picks its action from a numeric kind fixed
 * at construction. When invoked, it casts the bound receiver and the argument to the types that
 * kind expects, then runs that kind's action. The actions include suspend-style calls that take a
 * Continuation, string resource lookups, updates to state flows and SharedPreferences, and a
 * key-event handler for text input. A receiver or argument of the wrong type makes invoke throw at
 * the cast. Kinds outside 0 to 28 fall through to getLocalizedName.
 */
package app.alriren

import android.content.Context
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every constructor argument except kind goes to FunctionReferenceImpl, which keeps receiver as
 * the bound object that each branch of invoke reads; kind is exposed as a JVM field and selects
 * the branch.
 */
class SwitchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The result is whatever the chosen branch yields: a String for kinds 2, 3 and the fallback, a
     * Boolean for kind 12, and for most other kinds the value of the last statement, often Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0, 1 and 4 pass p1 straight through as the continuation, so callers must
            // supply a Continuation rather than a plain value.
            0 -> (this.receiver as HifzStore).home(p1 as Continuation<Any?>)
            1 -> (this.receiver as app.auth.ApiService).about(p1 as Continuation<Any?>)
            // Any Number is accepted as the resource id and truncated with toInt().
            2 -> (this.receiver as Context).getString((p1 as Number).toInt())
            3 -> (this.receiver as Context).getString((p1 as Number).toInt())
            4 -> (this.receiver as app.auth.ApiService).terms(p1 as Continuation<Any?>)
            5 -> {
                val receiver = this.receiver as app.library.ui.SpeedController
                // The same argument is stored as a Float but sought as a truncated Int, so 2.7
                // stores 2.7 and seeks to 2.
                receiver.speedState.value = (p1 as Number).toFloat()
                receiver.playingState.seekTo((p1 as Number).toFloat().toInt())
            }
            6 -> {
                val receiver = this.receiver as app.library.ui.LibraryRepository
                // The flow is updated before the preference edit; apply() writes in the
                // background, so flow collectors see the new value without waiting for disk.
                run { val v = (p1 as Number).toInt(); receiver.scrollSpeedFlow.value = v; receiver.prefs.edit().putInt("scroll_speed", v).apply() }
            }
            7 -> {
                val receiver = this.receiver as app.library.ui.LibraryRepository
                run { val v = (p1 as Number).toInt(); receiver.scrollSpeedFlow.value = v; receiver.prefs.edit().putInt("scroll_speed", v).apply() }
            }
            8 -> {
                val receiver = this.receiver as app.library.ui.LibraryRepository
                run { val v = p1 as Boolean; receiver.keepScreenOnFlow.value = v; receiver.prefs.edit().putBoolean("keep_screen_on", v).apply() }
            }
            9 -> {
                val receiver = this.receiver as app.calendar.GroupViewModel
                run {
        val done = p1 as Boolean
        val id = receiver.groupId; val repo = receiver.local; val snapshot = receiver.state
        val s = snapshot.value
        val day = s.selectedDay
        // Only days from 1 through today can change; with today = 5, a selected day of 0 or 6
        // returns with nothing written.
        if (day !in 1..s.today) return@run
        val current = repo.getDoneDays(id)
        // Set arithmetic makes the toggle idempotent: marking an already done day, or clearing one
        // not done, rewrites the same set.
        val updated = if (done) (current + day) else (current - day)
        // Days are stored as strings under a per-group key, and the same edit sets the group's
        // synced flag to false.
        repo.preferences.edit().putStringSet("done_${id}", updated.map { it.toString() }.toSet())
            .putBoolean("synced_${id}", false).apply()
        // State is filled from a fresh getDoneDays read rather than from updated, so it matches
        // what the repository returns after the write.
        val newDone = repo.getDoneDays(id)
        snapshot.update { it.copy(doneDays = newDone) }
        receiver.viewModelScope.launch { receiver.loadEvents(newDone) }
        Unit }
            }
            10 -> {
                val receiver = this.receiver as app.calendar.PlanViewModel
                run { val pid = p1 as String
      // The call returns early while error is non-null; otherwise pid is stored in error before
      // loadPlans is launched, so repeated calls in between do nothing.
      if (receiver.state.value.error != null) return@run
      receiver.state.update { it.copy(error = pid) }
      receiver.viewModelScope.launch { receiver.loadPlans(pid) }
      Unit }
            }
            11 -> {
                val receiver = this.receiver as app.calendar.PlanViewModel
                run { val e = p1 as Boolean; val s = receiver.local.settingsFlow.value
      // Only the enabled flag changes, the other settings are copied unchanged, and schedule()
      // runs after the save.
      receiver.local.saveReminderSettings(s.copy(enabled = e))
      receiver.scheduler.schedule() }
            }
            12 -> {
                val keyEvent = p1 as androidx.compose.ui.input.key.KeyEvent
                val event = keyEvent.nativeKeyEvent
                val receiver = this.receiver as i0.q1_2
      val preparedSelectionState = receiver.f
      val editable = receiver.d
      var fullConsumed = false
      // A character is produced only for a down action whose unicodeChar is not an ISO control
      // character; every other event takes the key-command path below.
      val nativeCodePoint = if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
          val combiner = receiver.i
          val uc = event.unicodeChar
          if ((uc and KeyCharacterMap.COMBINING_ACCENT) != 0) {
              // Remember the dead key until the next character arrives
              combiner.a = uc and KeyCharacterMap.COMBINING_ACCENT_MASK
              null
          } else {
              // A pending accent is used once and then cleared; getDeadChar returns 0 when accent
              // and character do not combine, and then the plain character is used instead.
              val pending = combiner.a
              if (pending != null) {
                  combiner.a = null
                  KeyCharacterMap.getDeadChar(pending, uc).takeIf { it != 0 } ?: uc
              } else uc
          }
      } else null

      val codePoint = nativeCodePoint
      if (codePoint != null) {
          // appendCodePoint turns code points above the Basic Multilingual Plane into a surrogate
          // pair, so the committed text is always valid UTF-16.
          val appended = StringBuilder().appendCodePoint(codePoint).toString()
          val text = CommitTextCommand(appended, 1)
          // When receiver.d is false the character is not committed and the event is reported as
          // not consumed.
          if (editable) {
              receiver.a(oe.l_2.n0(text))
              preparedSelectionState.a = null
              fullConsumed = true
          } else {
              fullConsumed = false
          }
      } else {
          if (keyEvent.type == KeyEventType.KeyDown) {
              val spec = receiver.j.a(keyEvent)
              // A command runs only if receiver.j.a returns a spec and either spec.a is false or
              // receiver.d is true.
              if (spec != null && (!spec.a || editable)) {
                  // u starts as true and is handed to the command; its value after the command
                  // runs becomes the result of this branch.
                  val u = Ref.BooleanRef()
                  u.element = true
                  val command = c0.o_2(spec, receiver, u, 12)
                  val snapshot = receiver.c
                  val model0 = t0.l1_2(snapshot, receiver.g, receiver.a.d(), preparedSelectionState)
                  command.invoke(model0)
                  val finalModel = model0
                  // receiver.k is called only when the selection or the annotated string differs
                  // from the snapshot, so a command that changes neither causes no update.
                  if (finalModel.f != snapshot.selection || finalModel.g != snapshot.annotatedString) {
                      receiver.k(snapshot.copy(annotatedString = finalModel.g, selection = finalModel.f))
                  }
                  val keyListener = receiver.h; if (keyListener != null) { keyListener.e = true }
                  fullConsumed = u.element
              } else {
                  fullConsumed = false
              }
          } else {
              fullConsumed = false
          }
      }
      fullConsumed
            }
            13 -> {
                val receiver = this.receiver as app.plandetail.PlanDetailViewModel
                // Each edit truncates the input to 60 characters and clears nameError; a
                // 75-character paste keeps only its first 60.
                run { val s = p1 as String; receiver.stateFlow.update { it.copy(name = s.take(60), nameError = false) } }
            }
            14 -> {
                val receiver = this.receiver as app.plandetail.PlanDetailViewModel
                // Wish text is capped at 1000 characters, and wishError is cleared on each edit.
                run { val s = p1 as String; receiver.stateFlow.update { it.copy(wish = s.take(1000), wishError = false) } }
            }
            15 -> {
                val receiver = this.receiver as app.profile.ProfileViewModel
                // Both name fields on this screen cap at 50 characters, and each edit resets error
                // to null.
                run { val s = p1 as String; receiver.state.update { it.copy(firstName = s.take(50), error = null) } }
            }
            16 -> {
                val receiver = this.receiver as app.profile.ProfileViewModel
                run { val s = p1 as String; receiver.state.update { it.copy(lastName = s.take(50), error = null) } }
            }
            17 -> {
                val receiver = this.receiver as app.profile.ProfileViewModel
                run { val g = p1 as String
      // While pdfGroup is non-null the call returns without starting another loadPlan.
      if (receiver.state.value.pdfGroup != null) return@run
      receiver.state.update { it.copy(pdfGroup = g) }
      receiver.viewModelScope.launch { receiver.loadPlan(g) }
      Unit }
            }
            18 -> {
                val receiver = this.receiver as app.plans.SettingsViewModel
                run { val s = p1 as app.data.ReminderSettings
        receiver.repo.saveReminderSettings(s)
        receiver.scheduler.schedule()
        // The result of trySend is ignored, so an event the channel refuses is not retried.
        receiver._events.trySend(Unit)
        Unit }
            }
            19 -> {
                val position = (p1 as u1.b_2).a
                val receiver = this.receiver as o0.e_2
                // Nothing is launched unless this lookup yields a non-null value.
                val local = n2.f_2.i(receiver, p0.g_2.a) as p0.f_2?
                if (local != null) {
                    val request = o0.d_2(receiver, position)
                    pd.w_2.v(receiver.B0(), null, a6.i_2(receiver, local, request, null, 11), 3)
                }
                Unit
            }
            20 -> {
                val receiver = this.receiver as k0.a_2
                run { val cb = p1 as Function1<Any?, Unit>
    receiver.b.a(cb) }
                Unit
            }
            21 -> {
                (this.receiver as pd.b1_2).l(p1 as Throwable)
                Unit
            }
            22 -> {
                val receiver = this.receiver as app.auth.signup.PhoneVerifyViewModel
                // Any running resend job is cancelled first; submitCode runs only when verifyCode
                // returns true.
                run { val code = p1 as String; receiver.resendJob?.cancel()
      if (receiver.verifyCode(code)) receiver.submitCode() }
            }
            23 -> {
                val receiver = this.receiver as app.auth.signup.PhoneVerifyViewModel
                run { val code = p1 as String; receiver.resendJob?.cancel()
      if (receiver.verifyCode(code)) receiver.submitCode() }
            }
            24 -> {
                val receiver = this.receiver as app.auth.signup.PhoneInputViewModel
                run { val p = p1 as String
      // Only digits from the D0 result are kept, capped at 11: a D0 result of "a1b2" stores "12",
      // and digits past the eleventh are dropped.
      val digitsOnly = oe.l_2.D0(p).filter { it.isDigit() }
      receiver.state.update { it.copy(phone = digitsOnly.take(11)) } }
            }
            25 -> {
                val receiver = this.receiver as app.auth.signup.PhoneInputViewModel
                run { val n = p1 as String
      // The same digit filter applies here, with a cap of 14 digits.
      val digits = oe.l_2.D0(n).filter { it.isDigit() }
      receiver.state.update { it.copy(nationalNumber = digits.take(14)) } }
            }
            26 -> {
                val receiver = this.receiver as app.auth.signup.PhoneInputViewModel
                // The country code keeps at most 3 digits, so a D0 result of "1234" stores "123".
                run { val digits = oe.l_2.D0(p1 as String).filter { it.isDigit() }; receiver.state.update { it.copy(countryCode = digits.take(3)) } }
            }
            27 -> {
                val receiver = this.receiver as app.auth.signup.NameViewModel
                run { val v = p1 as String; receiver.state.update { it.copy(firstName = v.take(50), error = null) } }
            }
            28 -> {
                val receiver = this.receiver as app.auth.signup.NameViewModel
                run { val v = p1 as String; receiver.state.update { it.copy(lastName = v.take(50), error = null) } }
            }
            else -> (this.receiver as app.prayer.PrayerTimeRepository).getLocalizedName(p1)
        }
    }
}
