package intents;

import android.content.Context;
import android.content.Intent;

/** Intents for the app's own screens. */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** An intent for the screen with both flags added. */
    public static Intent create(Context context, Class<?> screen, int flag, int otherFlag) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(flag);
        intent.addFlags(otherFlag);
        return intent;
    }
}
