/*
 * Holds a key, two maps, an offset, bit flags and a result between calls to ActionFactory.resolve.
 * k stores the incoming value in result, sets the sign bit of labelBits, and calls resolve again
 * with owner, null and this object.
 */
package json;

import java.util.LinkedHashMap;

public final class ReaderContinuation extends vc.c_2 {
    public String currentKey;
    public ActionFactory decodedMap;
    public LinkedHashMap fieldMap;
    public int labelBits;
    public pc.b_2 mutableMap;
    public int offset;
    public final ActionFactory owner;
    public Object result;

    public ReaderContinuation(ActionFactory owner, vc.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return ActionFactory.resolve(this.owner, null, this);
    }
}
