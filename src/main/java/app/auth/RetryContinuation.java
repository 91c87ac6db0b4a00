/*
 * Holds fields for SessionRepository.refreshAccessToken across a suspension. On resume, k stores
 * the result, sets label's sign bit and calls that method again with this object and a null first
 * argument.
 */
package app.auth;

public final class RetryContinuation extends vc.c_2 {

    public xd.a_2 lock;

    public String key;

    public int stage;

    public Object result;

    public int label;

    public final SessionRepository owner;

    public RetryContinuation(SessionRepository owner, vc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.refreshAccessToken(null, this);
    }
}
