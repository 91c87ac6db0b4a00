/*
 * Zero-argument callback whose behaviour depends on kind, applied to one captured source and one
 * int. Kind 0 builds a c1.i1_2 holding a 1-based start index. Kind 1 calls a Function2 with start
 * and 0. Kind 2 passes start to g on a c1.i1_2. Any other kind looks start up through t0.z_2's
 * f.b.d. The two constructors set the same fields and differ only in parameter order.
 */
package app.alriren;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexProvider implements Function0 {
    public final int kind;
    public final int start;
    public final Object source;

    public IndexProvider(int start, Object source, int kind) {
        this.kind = kind;
        this.start = start;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int[] counts = (int[]) source;
                int first = start;
                if (first == 0) {
                    // Without a start, use the first slot with a positive count (1-based)
                    int index = 0;
                    int length = counts.length;

                    while (true) {
                        if (index >= length) {
                            index = -1;
                            break;
                        }
                        if (counts[index] > 0) {
                            break;
                        }
                        ++index;
                    }

                    // Converts to 1-based. For example, counts {0, 0, 3} stop at index 2, which
                    // gives 3.
                    first = index + 1;
                    // An empty array, or one with no positive count, leaves index at -1, which
                    // gives 0 here and is raised to 1.
                    if (first < 1) {
                        first = 1;
                    }
                }
                // A nonzero start is used as given, with no range check against counts.
                return new c1.i1_2(first);
            }
            // The Function2's return value is discarded and Unit is returned.
            case 1: {
                ((Function2) source).invoke(start, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                int value = start;
                ((c1.i1_2) source).g(value);
                return Unit.INSTANCE;
            }
            default: {
                int pick = start;
                // Returns whatever d yields for start, unchanged.
                return ((t0.z_2) source).f.b.d(pick);
            }
        }
    }

    /**
     * Takes source before start; the resulting fields and behaviour are the same as with the first
     * constructor.
     */
    public IndexProvider(Object source, int start, int kind) {
        this.kind = kind;
        this.source = source;
        this.start = start;
    }
}
