package app.alriren;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Reads the list element at the given index; every [kind] behaves the same. */
public final class ListIndexReader implements Function1 {
    public final int kind;
    public final List items;

    public ListIndexReader(int __kind, List items) {
        this.kind = __kind;
        
        this.items = items;
    }

    @Override
    public Object invoke(Object p1) {
        int index = ((Number) p1).intValue();
        // Throws on an out-of-range index. The element is discarded and null is always returned.
        items.get(index);
        return null;
    }
}
