/*
 * Keeps a temporary array, a count, an index, a value and a u1.c_2 result between calls to
 * HifzTopicsContent.resolve. k saves the incoming value, sets the sign bit of flags, and calls
 * owner.resolve with null and this object.
 */
package notifications;

public final class NotificationContinuation extends vc.c_2 {
    public int flags;
    public final HifzTopicsContent owner;
    public Object[] tempArray;
    public int tempCount;
    public int tempIndex;
    public u1.c_2 resultState;
    public Object tempValue;

    public NotificationContinuation(HifzTopicsContent hifzTopicsContent, vc.c_2 continuation) {
        super(continuation);
        this.owner = hifzTopicsContent;
    }

    @Override
    public final Object k(Object value) {
        this.tempValue = value;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
