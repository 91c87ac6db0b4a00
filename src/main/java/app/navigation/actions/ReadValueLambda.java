/*
 * Each invoke reads one prayer settings value through ComposerHelpers.read: mode 0 reads method,
 * mode 1 reads dst, and any other mode reads midnight.
 */
package app.navigation.actions;

import callbacks.Callback0;

import app.prayer.PrayerSettings;

import compose.ComposerHelpers;

public final class ReadValueLambda implements Callback0 {
    public final PrayerSettings source;
    public final int mode;

    public ReadValueLambda(PrayerSettings prayerSettings, int i) {
        this.mode = i;
        this.source = prayerSettings;
    }

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ComposerHelpers.read(this.source.method);
            case 1:
                return ComposerHelpers.read(this.source.dst);
            default:
                return ComposerHelpers.read(this.source.midnight);
        }
    }
}
