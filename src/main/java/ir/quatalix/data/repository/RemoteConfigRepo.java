/*
 * Fetches remote configuration and posts an update status code to the caller's data holder.
 * getUpdates picks a fetch interval from stored settings, chains the fetch onto a task, then
 * attaches completion, cancellation and failure listeners. On completion it compares the fixed
 * version 22 with min_version and current_version; cancellation and failure post -1.
 */
package ir.quatalix.data.repository;

import b0.q.c.h;

import u.p.p;

import v.i.a.d.k.c;
import v.i.a.d.k.e0_2;
import v.i.a.d.k.j;
import v.i.b.p.b;
import v.i.b.p.d;
import v.i.b.p.f;
import v.i.b.p.p.k;

public final class RemoteConfigRepo {
    /**
     * The completion listener rereads this field instead of the local copy taken in getUpdates, so
     * a replacement made before completion changes where the versions are read.
     */
    public f remoteConfig;

    public RemoteConfigRepo(f remoteConfig) {
        if (remoteConfig == null) {
            h.a("remoteConfig");
            throw null;
        }
        this.remoteConfig = remoteConfig;
    }

    public final void getUpdates(final p<Integer> data) {
        if (data == null) {
            h.a("data");
            throw null;
        }
        f remoteConfig = this.remoteConfig;
        final k fetchHandler = remoteConfig.f;
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", k.j);
        // Developer mode disables the fetch throttling
        final long fetchInterval = fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumFetchInterval;
        v.i.a.d.k.h fetchTask = fetchHandler.f.b()
                .b(fetchHandler.c, previous -> k.a(fetchHandler, fetchInterval, previous))
                .a(d.a)
                .a(remoteConfig.b, new b(remoteConfig));
        e0_2 task = (e0_2) fetchTask;
        task.a(j.a, new c<Boolean>() {
            @Override
            public final void onComplete(v.i.a.d.k.h<Boolean> completedTask) {
                if (completedTask == null) {
                    h.a("it");
                    throw null;
                }
                // Example: with min_version 20 and current_version 25, 22 is not below 20 but is
                // below 25, so 2 is posted; with min_version 23, 1 is posted whatever
                // current_version holds.
                long minVersion = RemoteConfigRepo.this.remoteConfig.a("min_version");
                long currentVersion = RemoteConfigRepo.this.remoteConfig.a("current_version");
                final long appVersion = 22;
                // 1: below minimum version, 2: newer version available, 3: up to date
                data.b(appVersion < minVersion
                        ? 1
                        : appVersion < currentVersion ? 2 : 3);
            }
        });
        task.a(j.a, new v.i.a.d.k.b() {
            @Override
            public final void onCanceled() {
                // -1 sits outside the 1 to 3 range, so callers can tell a missing result from a
                // version verdict.
                data.b(-1);
            }
        });
        task.a(j.a, new v.i.a.d.k.d() {
            @Override
            public final void onFailure(Exception it) {
                if (it != null) {
                    data.b(-1);
                } else {
                    h.a("it");
                    throw null;
                }
            }
        });
    }

    /**
     * Sets the field without the null check the constructor applies.
     */
    public static final void access$setRemoteConfig$p(RemoteConfigRepo repo, f remoteConfig) {
        repo.remoteConfig = remoteConfig;
    }
}
