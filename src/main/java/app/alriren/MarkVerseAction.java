/*
 * Action run when a verse is marked. It clears loading, saves a first progress entry for the verse
 * if it has none, asks the scheduler to reschedule, sets done to true, and shows message as a
 * short toast.
 */
package app.alriren;

import analytics.Analytics;
import android.content.Context;
import android.widget.Toast;
import ir.quatalix.app.feature.hifz.VerseProgress;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class MarkVerseAction implements Function0 {
    public final HifzTutorialViewModel host;
    public final int verseId;
    public final Context context;
    public final String message;
    public final c1.c1_2 loading;
    public final c1.c1_2 done;

    public MarkVerseAction(HifzTutorialViewModel host, int verseId, Context context, String message, c1.c1_2 loading, c1.c1_2 done) {
        this.host = host;
        this.verseId = verseId;
        this.context = context;
        this.message = message;
        this.loading = loading;
        this.done = done;
    }

    @Override
    public final Object invoke() {
        // loading is cleared before any store access, so it is already false if a later step
        // throws.
        loading.setValue(Boolean.FALSE);
        HifzProgressRepository store = host.store;
        long now = System.currentTimeMillis();
        Map progress = (Map) store.progress.getValue();
        // A verse that already has progress keeps its existing entry untouched.
        if (!progress.containsKey(verseId)) {
            // A newly added verse is first due one day later
            store.saveProgress(verseId, new VerseProgress(1, now + 86400000L));
        }
        // The scheduler is called whether or not a new entry was saved.
        host.scheduler.schedule();
        Analytics analytics = host.analytics;
        MapsKt.mapOf(new Pair<String, Integer>("verse", Integer.valueOf(verseId)));
        analytics.getClass();
        // done becomes true before the toast is shown.
        done.setValue(Boolean.TRUE);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
