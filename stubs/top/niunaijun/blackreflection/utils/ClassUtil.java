// Stand-in for BlackReflection's top.niunaijun.blackreflection.utils.ClassUtil: resolves the class a
// mirror interface names in its @BClassName, or null when that class does not exist here.
package top.niunaijun.blackreflection.utils;

import top.niunaijun.blackreflection.annotation.BClassName;

public class ClassUtil {
    private ClassUtil() {
    }

    public static Class<?> classReady(Class<?> mirror) {
        BClassName name = mirror.getAnnotation(BClassName.class);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name.value(), false, mirror.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
