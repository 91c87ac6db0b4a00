/*
 * Home-screen helpers that follow a deep link and then notify the caller, store an auth payload in
 * the disk cache, read a key's cached version, and start state observers. getCachedVersion checks
 * the in-memory version map before the file, and when the file cannot be read it resets that key's
 * stored data and state.
 */
package app.home

import android.content.Context
import androidx.core.content.edit
import androidx.navigation.NavHostController
import app.auth.AuthSuccess
import data.CacheCleared
import data.LibraryKey
import app.library.ui.LibraryRepository
import flags.ObservedFlag
import host.StateHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromStream
import ui.state.ObservedBoolean
import app.data.DiskCache
import java.io.BufferedInputStream
import java.io.FileInputStream

fun handleDeepLinkThen(
    nav: NavHostController,
    context: Context,
    url: String?,
    onHandled: () -> Unit,
) {
    // onHandled runs only when there is a URL, and only after openLink has returned.
    if (url != null) {
        openLink(nav, context, url)
        onHandled()
    }
}

/**
 * Only authSuccess.data is written under authSuccessKey, not the AuthSuccess wrapper itself.
 */
internal fun <T> writeAuthToCache(
    diskCache: DiskCache,
    authSuccessKey: String,
    authSuccessSerializer: KSerializer<T>,
    authSuccess: AuthSuccess<T>,
) = diskCache.write(authSuccessKey, authSuccessSerializer, value = authSuccess.data)

/** خواندن از حافظه یا کش دیسک؛ اگر فایل خوانده نشد، کش این کلید ریست می‌شود */
@OptIn(ExperimentalSerializationApi::class)
internal suspend fun getCachedVersion(
    repository: LibraryRepository,
    key: LibraryKey,
    cacheVersionSerializer: KSerializer<String>,
): String? {
    val id = key.id
    // A value already in versionFlows is returned with no disk read, and a stored null counts as a
    // miss.
    return repository.versionFlows[key] ?: run {
        // Any failure, whether a missing file or undecodable JSON, becomes null here and triggers
        // the reset below.
        val cached = runCatching {
            BufferedInputStream(FileInputStream(repository.fileFor(key)), 8192).use { stream ->
                repository.json.decodeFromStream(cacheVersionSerializer, stream)
            }
        }.getOrNull()
        when (cached) {
            null -> {
                // کش خراب یا پاک شده: ریست
                repository.fileFor(key).delete()
                repository.prefs.edit {
                    remove("version_" + id)
                    remove("etag_" + id)
                }
                // This zeroes the repository-wide sync time, not a value kept per key.
                repository.lastSyncTime = 0L

                val v = repository.stateFlows.getValue(key)
                v.value = CacheCleared
            }
            else -> repository.versionFlows[key] = cached
        }
        cached
    }
}

fun observeBooleanState(
    scope: CoroutineScope,
    host: StateHost,
    stateHasPermission: ObservedBoolean,
    stateUserIsAdmin: ObservedFlag,
) {
    // Each observe call gets its own coroutine, so neither waits for the other to finish.
    scope.launch { stateHasPermission.observe(host) }
    scope.launch { stateUserIsAdmin.observe(host) }
}
