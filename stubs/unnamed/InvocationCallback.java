// Stand-in for the FCore engine's unnamed.InvocationCallback: makes the original call of a proxied
// service method.
package unnamed;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.Method;

public interface InvocationCallback {
    Object getResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args);
}
