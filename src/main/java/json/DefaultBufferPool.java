/*
 * BufferPool subclass with one shared DEFAULT instance built with argument 1.
 */
package json;

public final class DefaultBufferPool extends BufferPool {
    public static final DefaultBufferPool DEFAULT = new DefaultBufferPool(1);

    public DefaultBufferPool(int i) {
        super(i);
    }
}
