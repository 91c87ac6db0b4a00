/*
 * Holds mutable scroll bookkeeping fields and a static helper that steps one index beyond an entry
 * of the layout's item list.
 */
package app.ui.lazy;

import d0.g0_2;

import java.util.List;

public final class PagerMeasureHelper {
    public int index;
    public g0_2 scrollPosition;
    public boolean reversed;
    public float offset;
    public int itemCount;

    public static int nextVisibleIndex(c0.p_2 listLayout, boolean z) {
        if (z) {
            return ((c0.q_2) qc.m_2.g1((List) listLayout.k)).a + 1;
        }
        return ((c0.q_2) qc.m_2.Z0((List) listLayout.k)).a - 1;
    }
}
