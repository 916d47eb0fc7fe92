// Stand-in for the FCore engine's helpers (unnamed.CoreUtils): logging, the source of a class
// reference for the service stubs, signature comparison and the IServiceConnection mirror.
package unnamed;

import android.app.IServiceConnection;
import android.util.Log;

import com.zenvolix.mirror.android.app.IServiceConnectionContext;

import top.niunaijun.blackreflection.BlackReflection;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static void beginLog(String tag) {
        Log.d(tag, "--------");
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /** A Java class that holds a reference to the named class, e.g. "com.a.B" gives class com_a_B. */
    public static String classRefSource(String className) {
        String name = className.replace(".", "_");
        return "public final class " + name + " {\n"
                + "    public static final String NAME = \"" + className + "\";\n"
                + "}\n";
    }

    public static boolean isSameSignature(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static IServiceConnectionContext wrapConnection(IServiceConnection connection) {
        return BlackReflection.create(IServiceConnectionContext.class, connection, false);
    }
}
