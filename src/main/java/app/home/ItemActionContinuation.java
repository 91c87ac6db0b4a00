/*
 * Suspendable three-argument callback that saves a PrayerSettings value through the owning
 * HomeViewModel's prayerStore. Each invoke() builds a fresh instance holding the settings and runs
 * its step at once. runStep rethrows a failed incoming result and otherwise returns what
 * prayerStore.update returns.
 */
package app.home;

import callbacks.Callback3;

import coroutines.internal.Continuation;

import lang.Results;
import lang.Unit;

import app.prayer.PrayerSettings;

import suspension.SuspendLambda;

public final class ItemActionContinuation extends SuspendLambda implements Callback3 {

    public PrayerSettings item;
    public final HomeViewModel owner;

    public ItemActionContinuation(HomeViewModel viewmodel, Continuation continuation) {
        super(3, continuation);
        this.owner = viewmodel;
    }

    @Override
    public final Object invoke(Object slide, Object index, Object continuation) {
        // slide must be a PrayerSettings and index a Number. The index is unboxed and its value
        // ignored.
        PrayerSettings settings = (PrayerSettings) slide;
        ((Number) index).intValue();
        Continuation next = (Continuation) continuation;
        ItemActionContinuation videourl = new ItemActionContinuation(this.owner, next);
        videourl.item = settings;
        return videourl.runStep(Unit.INSTANCE);
    }

    @Override
    public final Object runStep(Object result) {
        PrayerSettings videourl = this.item;
        Results.throwIfFailure(result);
        return this.owner.prayerStore.update(videourl, null);
    }
}
