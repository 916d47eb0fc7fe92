// Stand-in for the FCore engine's unnamed.MethodHook: replaces one proxied service method; by
// default it calls the original.
package unnamed;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.Method;

public abstract class MethodHook {
    public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args,
            InvocationCallback callBack) {
        return callBack.getResult(userSpace, method, args);
    }
}
