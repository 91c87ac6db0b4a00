/*
 * Keeps the charity total, history and currency in the "charity" shared preferences and mirrors
 * them in a state flow, syncing two items, "state" and "currency", each with a revision counter
 * stored under "rev_<item>". Local edits go through bumpRevision, which raises the item's
 * revision, persists, and restarts the ConfigRefresher built around sync. sync uploads
 * pendingChanges, keeps each remote item whose revision is at least the local one, rebuilds state
 * from the items that changed, and persists the merged revisions.
 */
package charity

import android.content.Context

import app.data.SuspendRunner
import app.data.SessionStore
import app.data.SyncRepository
import app.data.ConfigRefresher
import app.data.SyncItem

import ir.quatalix.app.feature.charity.CharityStateValue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

import app.social.AppConfig
import app.social.Language

class CharityStore(
    context: Context,
    config: AppConfig,
    private val json: Json,
    private val client: SyncRepository,
    private val session: SessionStore
) : SuspendRunner {
  val prefs = context.getSharedPreferences("charity", Context.MODE_PRIVATE)
  /**
   * Used only when no currency is stored, so an unset currency follows the app language.
   */
  private val defaultCurrency: Currency =
      if (config.language == Language.AR) Currency.IQD else Currency.TOMAN

  private val syncMutex = Mutex()
  val syncDebouncer = ConfigRefresher(::sync)

  /**
   * Must stay below prefs and defaultCurrency: readState uses both, and property initializers run
   * in declaration order.
   */
  private val mutableState = MutableStateFlow(readState())
  val state: MutableStateFlow<CharityState> = mutableState

  /** Sends the local charity items to the server and merges back remote items that are at least as new. */
  override suspend fun sync() {
    syncMutex.withLock {
      val userId = session.getSession()?.user?.id ?: return
      val remote = client.syncChanges("charity", pendingChanges()) ?: return
       // If the signed-in user changed during the network call, the response is dropped rather
       // than merged into another user's data.
       if (session.getSession()?.user?.id != userId)
      return
      synchronized(this) {
        // Rebuilt under the lock because bumpRevision may have changed local items while the call
        // was in flight.
        val current = pendingChanges()
        val bridge = current.toMutableMap()
        remote.forEach { item ->
 if ((current[item.key]?.revision ?: -1L) <= item.revision)
            bridge[item.key] = item
        }
        val previous = pendingChanges()
        // Only items whose content differs from the local copy are handed to restoreState; the
        // others keep their current values.
        val changedRemote = bridge.filter { it.value != previous[it.key] }
        val restored = restoreState(mutableState.value, changedRemote, json)
        persist(restored, bridge.mapValues { it.value.revision })
      }
    }
  }

  fun readState(): CharityState {
    // A missing history gives "", which splits to [""]; toLongOrNull drops it, leaving an empty
    // list.
    val historyString = prefs.getString(KEY_HISTORY, null).orEmpty()
    return CharityState(
        total = prefs.getLong(KEY_TOTAL, 0L),
        history = historyString.split(',').mapNotNull { it.toLongOrNull() },
        currency = prefs.getString(KEY_CURRENCY, null)
            ?.let { runCatching { Currency.valueOf(it) }.getOrNull() }
            ?: defaultCurrency
    )
  }

  fun persist(restored: CharityState, revisions: Map<String, Long>) {
    val editor = prefs.edit()
        .putLong(KEY_TOTAL, restored.total)
        .putString(KEY_HISTORY, restored.history.joinToString(","))
    // The currency is written only once its revision is above 0, so the key stays absent until a
    // currency has been chosen or synced.
    if ((revisions["currency"] ?: 0L) > 0L)
      editor.putString(KEY_CURRENCY, restored.currency.name)
    revisions.forEach { (item, revision) -> editor.putLong("rev_$item", revision) }
    // apply writes in the background; the state flow is updated straight after.
    editor.apply()
    mutableState.value = restored
  }

  @Synchronized
  fun bumpRevision(item: String, restored: CharityState) {
    val revisions = pendingChanges().mapValues { it.value.revision }.toMutableMap()
    // getValue throws for any name other than "state" or "currency", the only keys pendingChanges
    // returns.
    revisions[item] = revisions.getValue(item) + 1L
    persist(restored, revisions)
    syncDebouncer.restart()
  }

  private fun pendingChanges(): Map<String, SyncItem> {
    val charity = mutableState.value
    val currencyWasSet = prefs.contains(KEY_CURRENCY)
    val revisions = listOf("state", "currency").associateWith {
      prefs.getLong("rev_$it", -1L).takeIf { revision -> revision >= 0L }
    }
    // With no stored revision, an item holding data starts at 1 and an empty one at 0, so on a
    // fresh install any remote revision wins; only the last SYNC_HISTORY entries are sent, and the
    // currency goes out in lower case, which restoreState matches case-insensitively.
    return mapOf(
        "state" to SyncItem(
            "state",
            json.encodeToJsonElement(CharityStateValue.serializer(), CharityStateValue(charity.total, charity.history.takeLast(SYNC_HISTORY))),
            revisions["state"] ?: if (charity.total > 0L || charity.history.isNotEmpty()) 1L else 0L
        ),
        "currency" to SyncItem(
            "currency",
            JsonPrimitive(charity.currency.name.lowercase()),
            revisions["currency"] ?: if (currencyWasSet) 1L else 0L
        )
    )
  }

  private companion object {
    const val KEY_TOTAL = "total"
    const val KEY_HISTORY = "history"
    const val KEY_CURRENCY = "currency"
    const val SYNC_HISTORY = 4
  }
}
