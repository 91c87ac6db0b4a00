/*
 * Supplies lazily built session values, choosing which one by id: id 0 opens the encrypted session
 * preferences, and any other id reads the stored session from them. If the first attempt to open
 * the preferences throws, the preferences file is deleted and the open is retried once. The read
 * branch passes the decoded session to sd.f0_2.b and returns the result; the session is null when
 * none is stored or when decoding fails.
 */
package app.data;

import android.content.SharedPreferences;
import android.util.Log;
import ir.quatalix.app.core.data.Session;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;

/**
 * Lazy initializers for SessionStore, selected by id: the session preferences (recreated when
 * unreadable) and the state flow seeded with the stored session.
 */
public final class SessionProvider implements Function0 {
    public final int id;
    public final SessionStore store;

    public SessionProvider(SessionStore store, int id) {
        this.id = id;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                SessionStore store = this.store;
                Object prefs;
                try {
                    prefs = store.createEncryptedPrefs();
                } catch (Exception ex) {
                    Log.w("SessionStore", "Resetting unreadable session store", ex);
                    // A second failure is not caught and propagates to the caller, and any session
                    // stored in the deleted file is lost.
                    store.context.deleteSharedPreferences("quatalix_session");
                    prefs = store.createEncryptedPrefs();
                }
                return prefs;
            }
            default: {
                SessionStore store = this.store;
                SharedPreferences sharedPreferences = (SharedPreferences) store.prefs$delegate.getValue();
                Session value = null;
                String json = sharedPreferences.getString("session", null);
                if ( json != null ) {
                    Object decoded;
                    try {
                        // Throwable, not just Exception, is caught, so any decoding error becomes
                        // a Result failure and leaves value null.
                        decoded = store.json.b(json, (KSerializer) Session.Companion.serializer());
                    } catch (Throwable ex) {
                        decoded = ResultKt.createFailure(ex);
                    }
                    // A session that cannot be decoded is treated as absent.
                    if ( !(decoded instanceof Result.Failure) ) {
                        value = (Session) decoded;
                    }
                }
                return sd.f0_2.b(value);
            }
        }
    }

}
