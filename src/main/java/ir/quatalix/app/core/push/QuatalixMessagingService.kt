package ir.quatalix.app.core.push

import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.data.NarrationSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.notifications.NotificationHelper
import app.bind.appComponent
import app.bind.inject
import app.data.MessagingRepository
import app.push.NotificationPrefs
import app.push.PushKind
import app.push.PushNotification
import app.push.PushRepository

/**
 * Receives FCM messages and shows them as notifications; passes new tokens on to the
 * [PushRepository].
 */
@AndroidEntryPoint
class QuatalixMessagingService : FirebaseMessagingService() {
    @Inject lateinit var pushRepository: PushRepository
    @Inject lateinit var prefs: NotificationPrefs
    @Inject lateinit var channelRegistry: NarrationSource

    /**
     * SupervisorJob keeps one failed repository call from cancelling the scope, so later launches
     * still run, off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        appComponent(this).inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val push = parsePushNotification(remoteMessage.data) ?: return
        // Channel messages are shown only while they are enabled in the prefs.
        if (push.kind == PushKind.CHANNEL && !prefs.channelMessages.flow.value) return
        val what = push.kind.id
        // Each push kind gets its own channel, "push_<kind id>", so users can mute kinds
        // separately.
        val channelId = "push_$what"
        NotificationHelper.createChannel(this, channelId, getString(push.kind.channelNameRes))
        // Same kind and id give the same notification id, so a repeated push replaces the earlier
        // one; pushes of one kind with no id all share a single slot.
        val notificationId = (what + push.id).hashCode()
        val builder = NotificationHelper.createNotificationBuilder(this, channelId).apply {
            setContentTitle(push.title)
            setContentText(push.body)
            setStyle(NotificationCompat.BigTextStyle().bigText(push.body))
            setContentIntent(
                NotificationHelper.createLaunchIntent(notificationId, this@QuatalixMessagingService, push.link)
            )
            setAutoCancel(true)
        }
        NotificationHelper.showNotification(this, notificationId, builder.build())

        // Channel pushes are shown but don't refresh the unread messages.
        if (push.kind != PushKind.CHANNEL) {
            scope.launch { (channelRegistry as MessagingRepository).refreshUnreadCounts() }
        }
    }

    override fun onNewToken(token: String) {
        scope.launch { pushRepository.registerDeviceToken(token) }
    }

    /** Reads a push from the message data; null when its kind is unknown or its title is missing or blank. */
    private fun parsePushNotification(data: Map<String, String>): PushNotification? {
        val kind = PushKind.entries.firstOrNull { it.id == data["kind"] } ?: return null
        // A missing or blank title drops the whole message, because there is nothing to show.
        val title = data["title"]?.takeIf { !it.isBlank() } ?: return null
        val id = data["id"].orEmpty()
        val body = data["body"].orEmpty()
        // Message pushes always open the kind's default link.
        val link = data["link"]?.takeIf { !it.isBlank() && kind != PushKind.MESSAGE } ?: kind.defaultLink
        return PushNotification(kind, id, title, body, link)
    }
}
