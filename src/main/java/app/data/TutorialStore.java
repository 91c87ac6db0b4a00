/*
 * Opens the private "tutorial" shared preferences once at construction and keeps them in a final
 * field.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class TutorialStore {
    public final SharedPreferences preferences;

    public TutorialStore(Context context) {
        this.preferences = context.getSharedPreferences("tutorial", 0);
    }
}
