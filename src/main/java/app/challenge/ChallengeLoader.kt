package app.challenge

import app.data.LifecycleLoader
import app.data.SessionStore

// Syncs the challenge data when a session exists.
class ChallengeLoader(
    val repo: ChallengeSync,
    val session: SessionStore,
) : LifecycleLoader {
    /**
     * Does nothing when no session is stored.
     */
    override suspend fun load() {
        if (session.getSession() != null) repo.sync(null)
    }
}
