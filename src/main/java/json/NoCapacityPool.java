/*
 * BufferPool subclass with one shared EMPTY instance built with argument 0.
 */
package json;

public final class NoCapacityPool extends BufferPool {
    public static final NoCapacityPool EMPTY = new NoCapacityPool(0);

    public NoCapacityPool(int i) {
        super(i);
    }
}
