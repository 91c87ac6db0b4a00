/*
 * Keeps the prayer counters in private shared preferences and publishes them, with a sync status,
 * as state flows. saveItems writes the list and a dirty flag, then updates the flow. sync uploads
 * a snapshot under a mutex, so only one upload runs at a time, and then merges the server's reply
 * back into the local list.
 */
package app.core.tasks

import android.content.Context

import app.auth.ApiService
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.data.SessionStore

import app.core.tasks.NamazCounterMerger.mergeCounters
import app.core.tasks.NamazCounterMerger.prayerNames

import ir.quatalix.app.core.network.NamazPutItem
import ir.quatalix.app.core.network.NamazPutRequest
import ir.quatalix.app.feature.namaz.NamazCounter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class NamazSyncRepository(
  context: Context,
  private val api: ApiService,
  private val json: Json,
  private val session: SessionStore,
) {
  val prefs = context.getSharedPreferences("namaz", Context.MODE_PRIVATE)
  private val counterSerializer = ListSerializer(NamazCounter.serializer())
  private val syncMutex = Mutex()
  private val itemsFlow = MutableStateFlow(initialItems())
  val items = itemsFlow
  /**
   * The stored dirty flag carries the status across restarts: a dirty list starts as PENDING,
   * otherwise SYNCED.
   */
  private val syncStateFlow = MutableStateFlow(if (prefs.getBoolean("dirty", false)) NamazSyncState.PENDING else NamazSyncState.SYNCED)
  val syncState = syncStateFlow

  fun initialItems(): List<NamazCounter> {
    val stored = prefs.getString("items", null)
      ?.let { runCatching { json.decodeFromString(counterSerializer, it) }.getOrDefault(emptyList()) }
      .orEmpty()
    // The result has one entry per prayer name, in that order. Stored keys not in that list are
    // dropped, missing ones become NamazCounter(key, 0, 0), and absent or undecodable JSON counts
    // as empty.
    return prayerNames.map { key -> stored.firstOrNull { it.key == key } ?: NamazCounter(key, 0, 0) }
  }

  fun saveItems(value: List<NamazCounter>, dirty: Boolean) {
    prefs.edit()
      .putString("items", json.encodeToString(counterSerializer, value))
      .putBoolean("dirty", dirty)
      .apply()
    itemsFlow.value = value
  }

  suspend fun sync(): Unit = syncMutex.withLock {
    // Without a session nothing is sent and the items are left unchanged.
    if (session.getSession() == null) {
      syncStateFlow.value = NamazSyncState.LOCAL_ONLY
      return@withLock
    }
    val snapshot = itemsFlow.value
    val request = NamazPutRequest(snapshot.map { NamazPutItem(it.key, it.value, it.revision) })
    val result = ApiSupport.safeApiCall(json) {
      api.putNamaz(request)
    }
    when (result) {
      is AuthSuccess -> {
        // The check runs after the call returns. If the items were edited meanwhile, the merged
        // list is saved as dirty and the state stays PENDING for a later sync.
        val stillSame = itemsFlow.value == snapshot
        saveItems(mergeCounters(itemsFlow.value, result.value.items), !stillSame)
        syncStateFlow.value = if (stillSame) NamazSyncState.SYNCED else NamazSyncState.PENDING
      }
      is AuthFailure -> syncStateFlow.value = NamazSyncState.OFFLINE
    }
  }
}
