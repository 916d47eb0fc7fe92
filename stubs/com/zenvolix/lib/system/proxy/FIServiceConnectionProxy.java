// Stand-in for the FCore engine's com.zenvolix.lib.system.proxy.FIServiceConnectionProxy: its
// nested binder stub `a` (the engine's own name) of IServiceConnection, which also has the
// two-argument connected() of releases before Android O.
package com.zenvolix.lib.system.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

public final class FIServiceConnectionProxy {
    private FIServiceConnectionProxy() {
    }

    public abstract static class a extends IServiceConnection.Stub {
        public abstract void connected(ComponentName name, IBinder service) throws RemoteException;
    }
}
