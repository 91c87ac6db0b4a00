package app.http.call;

/**
 * When the task runs, j() cancels the call it was built with.
 */
public final class CancelTask extends te.e_2 {
    public final RealCall call;

    public CancelTask(RealCall call) {
        this.call = call;
    }

    @Override
    public final void j() {
        call.cancel();
    }
}
