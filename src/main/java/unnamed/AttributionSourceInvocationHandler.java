/*
 * Wraps binder calls forwarded to mCaller so that each non-null argument of the attribution-source
 * class has its uid fields rewritten to the host uid before the real method runs. The argument
 * array is changed in place and then passed unchanged to the target.
 */
package unnamed;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

public class AttributionSourceInvocationHandler extends FInvocationHandler {

    public AttributionSourceInvocationHandler(FInvocationHandler.UserSpace hook) {
    }

    @Override
    public Object invoke(FInvocationHandler.UserSpace env, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Check attributionSource & fix uid
        if (args != null) {
            for (Object arg : args) {
                if (arg == null) {
                    continue;
                }
                // The comparison is on the exact class, so a subclass of the resolved class is not
                // matched.
                if (arg.getClass() == ClassUtil.classReady(AttributionSourceContext.class)) {
                    FIContentProvider.fixAttributionSourceState(arg, FCore.getHostUid1());
                }
            }
        }
        // A null args array skips the scan and is forwarded as is.
        return method.invoke(mCaller, args);
    }

}
