/*
 * On resume, k stores the result, sets label's top bit and calls ApiSupport.safeApiCall again with
 * this object and null for both other arguments.
 */
package app.auth;

/** Continuation state for {@link ApiSupport#safeApiCall}. */
public final class SuspendContinuation extends vc.c_2 {

    public de.c_2 session;

    public Object result;

    public int label;

    public SuspendContinuation(tc.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ApiSupport.safeApiCall(null, null, this);
    }
}
