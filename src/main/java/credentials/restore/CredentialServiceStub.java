/*
 * Base for service-side CredentialService implementations, built on ResultCallbackStub with 0
 * passed to its constructor.
 */
package credentials.restore;

import app.ipc.ResultCallbackStub;

public abstract class CredentialServiceStub extends ResultCallbackStub implements CredentialService {
    public static final int FLAGS = 0;

    protected CredentialServiceStub() {
        super(0);
    }
}
