package ir.quatalix.services;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.UserInfoPref;

import java.util.Objects;

import notification.NotificationHelper;

import y8.v_2;

public final class QuatalixFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(v_2 remoteMessage) {
        Log.d("FirebaseMessage", remoteMessage.n() != null ? remoteMessage.n() : "Null");

        // Checking if the message asks to change the server address
        Boolean isServerChange = remoteMessage.l().containsKey("server_change") ?
            Boolean.parseBoolean(remoteMessage.l().get("server_change")) : null;

        if (isServerChange != null && isServerChange) {
            String serverAddress = remoteMessage.l().get("server_address");
            if (serverAddress != null)
                AppPref.INSTANCE.setServerBaseUrl(serverAddress);

        } else {
            if (Objects.equals(remoteMessage.n(), "/topics/channel")) {
                if (AppPref.INSTANCE.isGeneralMessageNotificationEnabled())
                    NotificationHelper.showNotification$default(NotificationHelper.INSTANCE, getApplicationContext(),
                        remoteMessage.l().get("title"),
                        remoteMessage.l().get("body"),
                        remoteMessage.l().get("action_url"),
                        remoteMessage.n(),
                        0,
                        true,
                    32);
            } else {
                NotificationHelper.showNotification$default(NotificationHelper.INSTANCE, getApplicationContext(),
                    remoteMessage.l().get("title"),
                    remoteMessage.l().get("body"),
                    remoteMessage.l().get("action_url"),
                    remoteMessage.n(),
                    0,
                    true, 32);
            }
            getApplicationContext().sendBroadcast(new Intent("action_message_received"));
        }
    }

    @Override
    public void onNewToken(final String token) {
        Log.e("newToken", token);
        UserInfoPref.INSTANCE.setFirebaseToken(token);
    }
}
