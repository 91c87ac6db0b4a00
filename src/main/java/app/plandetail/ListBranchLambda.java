/*
 * Repeats a HifzTopicsContent.TopicList call over the captured list with the caller's s_2; kind
 * picks a branch, but both branches make the identical call with flags from changed | 1.
 */
package app.plandetail;

import c1.s_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.r_2;

public final class ListBranchLambda implements Function2 {
    public final int kind;
    public final List schedule;
    public final ed.c_2 index;
    public final r_2 model;
    public final int changed;

    public ListBranchLambda(List list, ed.c_2 index, r_2 model, int changed, int kind) {
        this.kind = kind;
        this.schedule = list;
        this.index = index;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Any kind value, including negative or unknown ones, falls into one of two branches that
        // behave the same.
        switch (i) {
            case 0:
                {
                    // Example: changed 2 gives 3 before C.
                    int flags = c1.b_2.C(changed | 1);
                    HifzTopicsContent.TopicList(schedule, index, model, composer, flags);
                    break;
                }
            default:
                {
                    int flags = c1.b_2.C(changed | 1);
                    HifzTopicsContent.TopicList(schedule, index, model, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
