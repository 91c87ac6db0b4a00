/*
 * Logs each refreshed messaging token and stores it in user preferences, and does not override
 * message handling.
 */
package ir.quatalix.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import ir.quatalix.data.local.UserInfoPref;

public final class QuatalixMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(final String token) {
        Log.e("newToken", token);
        UserInfoPref.INSTANCE.setFirebaseToken(token);
    }
}
