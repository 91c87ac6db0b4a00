/*
 * Pairs two index functions with a composable lambda for a lazy layout interval. getKey returns
 * key and getType returns value. key may be null, as addTitledSection passes it when no title is
 * given.
 */
package app.ui.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function1;

public final class KeyedEntry implements LazyLayoutIntervalContent.Interval {
    public final ComposableLambda content;
    public final Function1 key;
    public final Function1 value;

    public KeyedEntry(Function1 callback1, Function1 callback12, ComposableLambda composableLambda) {
        this.key = callback1;
        this.value = callback12;
        this.content = composableLambda;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.value;
    }
}
