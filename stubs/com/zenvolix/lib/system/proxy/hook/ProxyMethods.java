// Stand-in for the FCore engine's com.zenvolix.lib.system.proxy.hook.ProxyMethods: names the service
// method(s) a hook class replaces.
package com.zenvolix.lib.system.proxy.hook;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProxyMethods {
    String[] value();
}
