/*
 * Callback that calls the prayer settings screen with the stored action and view model, given a
 * composer and an Integer second argument. The second argument is unboxed, so it must be an
 * Integer or the cast throws; its value is not otherwise used.
 */
package app.navigation.actions;

import callbacks.Callback0;
import callbacks.Callback2;

import compose.Composer;
import compose.ComposerHelpers;

import base.Unit;

public final class DelegateLambda implements Callback2 {
    public final Callback0 action;
    public final ActionsViewModel model;
    public final int mode;

    public DelegateLambda(Callback0 callback0, ActionsViewModel storeViewModel, int i, int i2) {
        this.mode = i2;
        this.action = callback0;
        this.model = storeViewModel;
    }

    @Override // callbacks.Callback2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same screen call with changed flags computed from 1, so every
        // mode value, 0 or any other, draws the same screen and returns Unit.
        switch (i) {
            case 0:
                int changed = ComposerHelpers.changedFlags(1);
                PrayerSettingsKt.PrayerSettingsScreen(this.action, this.model, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = ComposerHelpers.changedFlags(1);
                PrayerSettingsKt.PrayerSettingsScreen(this.action, this.model, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
