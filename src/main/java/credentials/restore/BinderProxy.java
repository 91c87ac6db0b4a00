/*
 * Client-side CredentialService handle that only keeps the IBinder it was given and returns it
 * from asBinder.
 */
package credentials.restore;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements CredentialService, IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
