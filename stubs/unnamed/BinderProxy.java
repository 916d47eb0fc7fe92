// Stand-in for the FCore engine's unnamed.BinderProxy: a binder handed to a client in place of a
// service binder; it passes every transaction on to that binder.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy extends Binder {
    private final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return binder.transact(code, data, reply, flags);
    }
}
