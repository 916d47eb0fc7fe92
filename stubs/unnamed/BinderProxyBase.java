// Stand-in for the FCore engine's unnamed.BinderProxyBase: a binder that stands for another
// service binder, with the interface it names and the handler for its calls.
package unnamed;

import android.os.Binder;
import android.os.IBinder;

import com.zenvolix.lib.system.binder.FInvocationHandler;

public class BinderProxyBase extends Binder {
    protected final IBinder binder;
    protected final String fInterface;
    protected final String fClass;
    protected final FInvocationHandler invocationHandler;

    public BinderProxyBase(IBinder binder, String fInterface, String fClass, FInvocationHandler invocationHandler) {
        this.binder = binder;
        this.fInterface = fInterface;
        this.fClass = fClass;
        this.invocationHandler = invocationHandler;
    }

    /** The uid of the process making the current call. */
    protected int callingUid() {
        return Binder.getCallingUid();
    }
}
