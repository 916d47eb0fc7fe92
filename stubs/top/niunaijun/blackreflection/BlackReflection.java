// Stand-in for BlackReflection's top.niunaijun.blackreflection.BlackReflection: create() returns a
// java.lang.reflect.Proxy of a mirror interface whose methods read and write the fields and call
// the methods and constructors of the class named by @BClassName, on the given instance.
// Method names: "_set_x(v)" writes field x; @BField reads field x; anything else calls method x
// (a static one on no instance).
package top.niunaijun.blackreflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import top.niunaijun.blackreflection.annotation.BField;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BlackReflection {
    private BlackReflection() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> mirror, Object caller, boolean withException) {
        Class<?> named = ClassUtil.classReady(mirror);
        Class<?> target = named != null ? named : caller != null ? caller.getClass() : null;
        return (T) Proxy.newProxyInstance(mirror.getClassLoader(), new Class<?>[]{mirror},
                (proxy, method, args) -> {
                    Object[] params = args == null ? new Object[0] : args;
                    if (method.getDeclaringClass() == Object.class) {
                        return objectMethod(proxy, method, params, mirror, caller);
                    }
                    try {
                        if (target == null) {
                            throw new ClassNotFoundException(mirror.getName() + " names no class");
                        }
                        return dispatch(target, caller, method, params);
                    } catch (Throwable e) {
                        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                        if (withException) {
                            throw cause;
                        }
                        return defaultValue(method.getReturnType());
                    }
                });
    }

    private static Object dispatch(Class<?> target, Object caller, Method method, Object[] args)
            throws Exception {
        String name = method.getName();
        if (name.startsWith("_set_")) {
            Field field = findField(target, name.substring(5));
            field.set(Modifier.isStatic(field.getModifiers()) ? null : caller, args[0]);
            return null;
        }
        if (method.isAnnotationPresent(BField.class)) {
            return findField(target, name).get(caller);
        }
        Method real = findMethod(target, name, method.getParameterTypes(), args);
        return real.invoke(Modifier.isStatic(real.getModifiers()) ? null : caller, args);
    }

    private static Field findField(Class<?> target, String name) throws NoSuchFieldException {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Look in the superclass.
            }
        }
        throw new NoSuchFieldException(target.getName() + "." + name);
    }

    // Prefers the exact parameter types of the mirror method, then any method of that name whose
    // parameters accept the arguments.
    private static Method findMethod(Class<?> target, String name, Class<?>[] types, Object[] args)
            throws NoSuchMethodException {
        Method fallback = null;
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) {
                    continue;
                }
                if (java.util.Arrays.equals(m.getParameterTypes(), types)) {
                    m.setAccessible(true);
                    return m;
                }
                if (fallback == null && accepts(m.getParameterTypes(), args)) {
                    fallback = m;
                }
            }
        }
        for (Class<?> i : target.getInterfaces()) {
            for (Method m : i.getMethods()) {
                if (fallback == null && m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    fallback = m;
                }
            }
        }
        if (fallback == null) {
            throw new NoSuchMethodException(target.getName() + "." + name);
        }
        fallback.setAccessible(true);
        return fallback;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return Void.class;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        return 0;
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args, Class<?> mirror,
            Object caller) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return mirror.getSimpleName() + "(" + caller + ")";
        }
    }
}
