/*
 * Adapts a three-argument content function to a four-argument slot: the first argument is cast to
 * MeasureRange and the second is unboxed and dropped.
 */
package app.ui.lazy;

public final class HeaderSlot implements ed.g_2 {
    public final ed.f_2 content;

    public HeaderSlot(ed.f_2 callback3) {
        this.content = callback3;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        MeasureRange measureRange = (MeasureRange) obj;
        ((Number) obj2).intValue();
        c1.s_2 composer = (c1.s_2) obj3;
        int intValue = ((Number) obj4).intValue();
        // When bits 1 and 2 are clear, 4 is ORed in if composer.f returns true for the range, and
        // 2 otherwise.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(measureRange) ? 4 : 2;
        }
        if (composer.N(intValue & 1, (intValue & 131) != 130)) {
            // Only the bits under mask 14 are passed on.
            this.content.b(measureRange, composer, Integer.valueOf(intValue & 14));
        } else {
            composer.Q();
        }
        return pc.a0_2.a;
    }
}
