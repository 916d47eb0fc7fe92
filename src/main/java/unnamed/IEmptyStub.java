/*
 * Minimal binder stub that registers an interface descriptor and answers only the descriptor
 * query. Every other transaction code falls through to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IEmptyStub extends Binder implements IInterface {

    public IEmptyStub() {
        // Registering the descriptor lets an in-process queryLocalInterface with the same string
        // return this object directly.
        attachInterface(this, "com.zenvolix.lib.system.server.IEmpty");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zenvolix.lib.system.server.IEmpty");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
