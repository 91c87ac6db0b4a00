package app.bind;

public final class HifzTopicsContent implements eb.d_2 {
    /**
     * Returns a new instance on every call. Nothing is cached here.
     */
    @Override
    public final Object get() {
        return new ab.h_2();
    }
}
