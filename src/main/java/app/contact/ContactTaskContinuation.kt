/*
 * Groups standalone suspend steps, each acting only on the object passed in: collecting a node's
 * interactions, refreshing the current user, logging out and then signalling, and shutting down
 * playback once the player state matches. They share no state, so they can be called in any order.
 */
package app.contact

import app.data.UserProfileRepository

import app.ui.InteractionNode

import app.home.InteractionCollector

import c1.PlaybackStatePredicate

import drawer.LoaderViewModel

import ir.quatalix.app.feature.faraj.FarajPlaybackService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.first

object ContactTaskContinuation {

    suspend fun runBlock(holder: InteractionNode) {
        val tracked = Ref.ObjectRef<Any?>()
        // Collects until cancelled; the shared flow never completes
        holder.interactionSource.interactions.collect(InteractionCollector(13, tracked, holder))
    }

    suspend fun syncCurrentUser(repo: UserProfileRepository) {
        repo.fetchCurrentUser()
    }

    suspend fun logoutAndClear(loader: LoaderViewModel) {
        // If logout throws, the event is never sent.
        loader.authRepository.logout()
        loader.events.send(Unit)
    }

    suspend fun stopPlayback(service: FarajPlaybackService) {
        // Wait for the player state to match before shutting the service down
        service.player().state.first(PlaybackStatePredicate(2, null, 3))
        service.shutdown()
    }
}
