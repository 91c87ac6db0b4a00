package app.ui.lazy;

/**
 * The key function may be null. addTitledSection passes null when no title is given.
 */
public final class KeyedEntry implements d0.q_2 {
    public final k1.d_2 content;
    public final ed.c_2 key;
    public final ed.c_2 value;

    public KeyedEntry(ed.c_2 callback1, ed.c_2 callback12, k1.d_2 composableLambda) {
        this.key = callback1;
        this.value = callback12;
        this.content = composableLambda;
    }

    @Override
    public final ed.c_2 getKey() {
        return this.key;
    }

    @Override
    public final ed.c_2 a() {
        return this.value;
    }
}
