// Stand-in for the FCore engine's com.zenvolix.lib.system.binder.FInvocationHandler: forwards a
// proxied call to the object it wraps (mCaller), for the user space the call comes from.
package com.zenvolix.lib.system.binder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FInvocationHandler {
    /** The user space a proxied call is made in. */
    public static class UserSpace {
        public final int userId;

        public UserSpace(int userId) {
            this.userId = userId;
        }
    }

    public Object mCaller;

    public Object invoke(UserSpace env, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(mCaller, args);
    }
}
