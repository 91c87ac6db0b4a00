/*
 * Zero-argument action that calls one of two callbacks depending on a flag fixed at construction:
 * onEnabled with value when enabled, otherwise onDisabled with fallbackValue and then value.
 */
package app.alriren;

import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback2;

import kotlin.Unit;

public final class ConditionalIntAction implements Callback0 {
    public final boolean enabled;
    public final Callback1 onEnabled;
    public final int value;
    public final Callback2 onDisabled;
    public final int fallbackValue;


    public ConditionalIntAction(final boolean enabled, final Callback1 onEnabled, final int value, final Callback2 onDisabled, final int fallbackValue) {
        this.enabled = enabled;
        this.onEnabled = onEnabled;
        this.value = value;
        this.onDisabled = onDisabled;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            this.onEnabled.invoke(this.value);
        }
        else {
            // Argument order matters here: fallbackValue comes first, so from HifzVerseListItem
            // this is that item's index field followed by the verse id.
            this.onDisabled.invoke(this.fallbackValue, this.value);
        }
        return Unit.INSTANCE;
    }
}
