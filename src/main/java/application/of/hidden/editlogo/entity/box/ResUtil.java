/*
 * Singleton that resolves string resources through the App instance, adding format arguments only
 * when some are passed.
 */
package application.of.hidden.editlogo.entity.box;

import androidx.annotation.StringRes;

import application.of.hidden.editlogo.App;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ResUtil {
    public static final ResUtil INSTANCE = new ResUtil();

    private ResUtil() {
    }

    public final String getString(@StringRes int id, String... arg) {
        Intrinsics.checkNotNullParameter(arg, "arg");
        // With no arguments the plain getString(id) is used, so a resource containing literal %
        // signs is not run through formatting.
        if (!(arg.length == 0)) {
            // Each argument fills the next placeholder; for example, a "%1$s of %2$s" resource
            // with "3" and "9" becomes "3 of 9".
            String string = App.getInstance().getString(id, Arrays.copyOf(arg, arg.length));
            Intrinsics.checkNotNullExpressionValue(string, "getContext().getString(id, *arg)");
            return string;
        }
        String string2 = App.getInstance().getString(id);
        Intrinsics.checkNotNullExpressionValue(string2, "getContext().getString(id)");
        return string2;
    }
}
