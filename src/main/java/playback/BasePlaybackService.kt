package playback

import android.app.Service

/** A service that plays audio in the foreground; FarajPlaybackService is one. */
abstract class BasePlaybackService : Service()
