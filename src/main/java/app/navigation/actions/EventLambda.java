/*
 * Callback that draws one day's prayer-times row: when invoked with a composer, it passes the
 * stored day, four colors, modifier and default mask to DayPrayerTimesRow.
 */
package app.navigation.actions;

import callbacks.Callback2;

import app.prayer.PrayerDay;

import compose.Composer;
import compose.ComposerHelpers;

import ui.Modifier2;

import base.Unit;

public final class EventLambda implements Callback2 {
    public final PrayerDay day;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final Modifier2 modifier;
    /**
     * Changed-flag bits from the caller, OR-ed with 1 before changedFlags converts them.
     */
    public final int changed;
    /**
     * Default-parameter mask, passed through unchanged.
     */
    public final int defaults;

    public EventLambda(PrayerDay prayerDay, long j, long j2, long j3, long j4, Modifier2 modifier2, int i, int i2) {
        this.day = prayerDay;
        this.firstColor = j;
        this.secondColor = j2;
        this.thirdColor = j3;
        this.fourthColor = j4;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // callbacks.Callback2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set first; for example, a stored 4 becomes 5 before conversion. The
        // Integer second argument must be an Integer for the cast, but its value is not used.
        int changedFlags = ComposerHelpers.changedFlags(this.changed | 1);
        PrayerSettingsKt.DayPrayerTimesRow(this.day, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, this.modifier, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
