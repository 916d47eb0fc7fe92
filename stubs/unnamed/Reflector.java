// Stand-in for the reflection helper the FCore engine uses (unnamed.Reflector): finds a method on a
// class or its superclasses and calls it on the bound caller.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflector {
    protected final Class<?> type;
    public Object caller;
    protected Method method;

    protected Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(Class<?> type) {
        return new Reflector(type);
    }

    public Object checkCaller(Object caller) {
        if (caller != null && !type.isInstance(caller)) {
            throw new IllegalArgumentException(caller.getClass() + " is not a " + type);
        }
        return caller;
    }

    public Reflector method(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return this;
            } catch (NoSuchMethodException ignored) {
                // Look in the superclass.
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    public Object call(Object... args) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(caller, args);
    }
}
