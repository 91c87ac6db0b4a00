package xc;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The older app's Firebase, which its repositories reach through FirebaseMessaging: the default
 * app is made, with the same placeholder options as ir.quatalix.app.QuatalixApp, when the process
 * has none yet; dataCollection is its automatic data collection.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void init(Application application, boolean dataCollection) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId("YOUR_FIREBASE_APP_ID")
                    .setApiKey("YOUR_FIREBASE_API_KEY")
                    .setGcmSenderId("YOUR_GCM_SENDER_ID")
                    .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                    .build();
            FirebaseApp.initializeApp(application, options);
        }
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(dataCollection);
    }
}
