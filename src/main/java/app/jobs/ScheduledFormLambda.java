/*
 * Captures all twelve arguments of a UiComponents.LabeledTextField call and repeats the call with
 * them whenever it is invoked with an s_2 and an Integer; only the s_2 is forwarded.
 */
package app.jobs;

import c1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.r_2;

public final class ScheduledFormLambda implements Function2 {
    public final String schedule;
    public final String index;
    public final ed.c_2 onValueChange;
    public final r_2 modifier;
    public final String label;
    public final b2.g_2 textStyle;
    public final b2.g_2 labelStyle;
    public final boolean enabled;
    public final int maxLines;
    public final ed.f_2 content;
    public final int changed;
    public final int defaults;

    public ScheduledFormLambda(String schedule, String index, ed.c_2 onValueChange, r_2 modifier, String label,
            b2.g_2 textStyle, b2.g_2 labelStyle, boolean enabled, int maxLines, ed.f_2 content, int changed,
            int defaults) {
        this.schedule = schedule;
        this.index = index;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the caller passes other types, and a null second
        // argument throws NullPointerException on unboxing.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 forces the lowest bit on before C, so changed 4 becomes 5 while 5 stays 5.
        int flags = c1.b_2.C(changed | 1);
        // The order follows the constructor, except that composer and flags sit between content
        // and defaults.
        UiComponents.LabeledTextField(schedule, index, onValueChange, modifier, label, textStyle, labelStyle, enabled,
                maxLines, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
