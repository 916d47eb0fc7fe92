// Stand-in for kotlinx.coroutines' internal DebugStrings (classSimpleName, hexAddress): the parts
// of an object's debug string.
package unnamed;

public final class DebugStrings {

    private DebugStrings() {
    }

    public static String getClassSimpleName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String getHexAddress(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
