// Host stand-in: the device's push client (Play services' cloud messaging), which Robolectric lacks.
// It hands a push or a new token to Firebase as the push client does, and keeps the token it handed
// out as Firebase's registration, so the app's token lookups answer it without Google's servers.
// It lies in Firebase's package to reach the token store that the push client's answers fill.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import com.google.firebase.FirebaseApp;

public final class PushClientStandIn {
    private PushClientStandIn() {
    }

    /** Queues the intent for the app's push service; the host then runs the service it started. */
    public static void deliver(Context context, Intent intent) {
        String token = intent.getStringExtra("token");
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction()) && token != null) register(context, token);
        ServiceStarter.getInstance().startMessagingService(context, intent);
    }

    /** The push client's registration is this token: Firebase's token requests answer it from then on. */
    public static void register(Context context, String token) {
        FirebaseApp app = FirebaseApp.getInstance();
        String subtype = FirebaseApp.DEFAULT_APP_NAME.equals(app.getName()) ? "" : app.getPersistenceKey();
        new Store(context).saveToken(subtype, Metadata.getDefaultSenderId(app), token, new Metadata(context).getAppVersionCode());
    }
}
