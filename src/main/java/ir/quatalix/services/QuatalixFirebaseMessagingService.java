/*
 * Handles incoming push messages and token refreshes. A data payload whose "server_change" flag
 * parses as true only rewrites the stored server base URL. Any other message is passed to
 * NotificationHelper and then announced through an app-wide "action_message_received" broadcast.
 * For messages from the "/topics/channel" topic, the notification call is made only when
 * general-message notifications are enabled. New tokens are logged and saved in user preferences.
 */
package ir.quatalix.services;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.UserInfoPref;

import java.util.Objects;

import notification.NotificationHelper;

import com.google.firebase.messaging.RemoteMessage;

public final class QuatalixFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getFrom may return null, so "Null" is logged in its place.
        Log.d("FirebaseMessage", remoteMessage.getFrom() != null ? remoteMessage.getFrom() : "Null");

        // Checking if the message asks to change the server address
        Boolean isServerChange = remoteMessage.getData().containsKey("server_change") ?
            Boolean.parseBoolean(remoteMessage.getData().get("server_change")) : null;

        // The flag is null when the key is absent, and Boolean.parseBoolean accepts only "true" in
        // any case, so a value of "1" or "yes" goes to the notification branch.
        if (isServerChange != null && isServerChange) {
            String serverAddress = remoteMessage.getData().get("server_address");
            // A server change without "server_address" leaves the stored URL unchanged and shows
            // no notification.
            if (serverAddress != null)
                AppPref.INSTANCE.setServerBaseUrl(serverAddress);

        } else {
            // Objects.equals tolerates a null sender, and such a message takes the else branch,
            // where the notification call is not gated.
            if (Objects.equals(remoteMessage.getFrom(), "/topics/channel")) {
                if (AppPref.INSTANCE.isGeneralMessageNotificationEnabled())
                    NotificationHelper.INSTANCE.showNotification(getApplicationContext(),
                        remoteMessage.getData().get("title"),
                        remoteMessage.getData().get("body"),
                        remoteMessage.getData().get("action_url"),
                        remoteMessage.getFrom(),
                        0,
                        true);
            } else {
                NotificationHelper.INSTANCE.showNotification(getApplicationContext(),
                    remoteMessage.getData().get("title"),
                    remoteMessage.getData().get("body"),
                    remoteMessage.getData().get("action_url"),
                    remoteMessage.getFrom(),
                    0,
                    true);
            }
            // This is sent after both notification paths, so a topic message fires the broadcast
            // even when general-message notifications are turned off.
            getApplicationContext().sendBroadcast(new Intent("action_message_received"));
        }
    }

    @Override
    public void onNewToken(final String token) {
        Log.e("newToken", token);
        // The token is stored every time the service reports a new one, replacing any earlier
        // value.
        UserInfoPref.INSTANCE.setFirebaseToken(token);
    }
}
