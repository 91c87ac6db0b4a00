/*
 * Starts a view intent for the given URL from any kind of context.
 */
package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens web links in the device's browser. */
public final class UrlOpener {
    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
