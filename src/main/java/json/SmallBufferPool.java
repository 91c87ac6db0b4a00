/*
 * BufferPool subclass with one shared SMALL instance built with argument 1.
 */
package json;

public final class SmallBufferPool extends BufferPool {
    public static final SmallBufferPool SMALL = new SmallBufferPool(1);

    public SmallBufferPool(int i) {
        super(i);
    }
}
