/*
 * Forwards service-connection callbacks to a delegate IServiceConnection. It replaces the binder
 * with a BinderProxy built around it, and the reported name with the component name given at
 * construction.
 */
package unnamed;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenvolix.lib.system.proxy.FIServiceConnectionProxy;
import com.zenvolix.lib.utils.compat.BuildCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConnectionWrapper extends FIServiceConnectionProxy.a {
    public final IServiceConnection delegate;
    public final ComponentName componentName;

    public ServiceConnectionWrapper(IServiceConnection mConn, ComponentName componentName) {
        super();
        Intrinsics.checkNotNullParameter(mConn, "mConn");
        delegate = mConn;
        this.componentName = componentName;
    }

    @Override
    public void connected(ComponentName name, IBinder service) throws RemoteException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        // The two-argument form forwards with dead set to false.
        this.connected(name, service, false);
    }

    @Override
    public void connected(ComponentName name, IBinder binder, boolean dead) throws RemoteException {
        BinderProxy iBinder = null;
        // A null binder is passed on as null.
        if (binder != null) {
            iBinder = new BinderProxy(binder);
        }

        // The three-argument connected is used only when BuildCompat.isOreo() holds; earlier
        // releases get the two-argument call, and the dead flag is dropped.
        if (BuildCompat.isOreo()) {
            CoreUtils.wrapConnection(this.delegate).connected(this.componentName, iBinder, dead);
        } else {
            CoreUtils.wrapConnection(this.delegate).connected(this.componentName, iBinder);
        }
    }
}
