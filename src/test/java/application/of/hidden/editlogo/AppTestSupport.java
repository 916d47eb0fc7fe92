package application.of.hidden.editlogo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import unnamed.ApiConfig;

/**
 * What the tests share: the replacement server, waiting for the app's background work, and a
 * shadow that stops blankj's relaunch from ending the test JVM (it calls System.exit).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the replacement server on a free port and points the app at it. */
    public static ApiServer startServer() {
        // Port 0 lets the system pick a free port.
        ApiServer server = ApiServer.start(0);
        // BASE_URL is static, so each started server points the whole app at itself.
        ApiConfig.BASE_URL = server.baseUrl();
        return server;
    }

    /** Starts the server on a copy of its data file with the given (regex, replacement) pairs applied. */
    public static ApiServer startServerWith(String... edits) throws IOException {
        // The path is relative to the working directory; each pair changes only the first regex
        // match, and $ and \ are special in replacements.
        String data = Files.readString(new File("stubs/server/data.json").toPath());
        for (int i = 0; i < edits.length; i += 2) {
            data = data.replaceFirst(edits[i], edits[i + 1]);
        }
        File copy = File.createTempFile("data", ".json");
        copy.deleteOnExit();
        Files.writeString(copy.toPath(), data);
        // The property stays set for the rest of the JVM; nothing here clears it.
        System.setProperty(ApiServer.DATA_PROPERTY, copy.getPath());
        return startServer();
    }

    /** Runs the main looper, its clock moving on with real time, until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline, because background threads run in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Moves the looper clock on 50 ms and runs what falls due; the short sleep lets
            // background threads make progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest dialog, if it is showing. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null both when there is no dialog and when the latest one was dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // Unlike AccountTest's click, this waits out no debounce window.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks the view in the dialog that shows this text. */
    public static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first containing match and throws if nothing matches.
        found.get(0).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Records a relaunch instead of killing the process. */
    @Implements(com.blankj.utilcode.util.AppUtils.class)
    public static class ShadowRelaunch {
        public static boolean relaunched;

        @Implementation
        protected static void relaunchApp(boolean isKillProcess) {
            // The process is never killed; relaunched is not reset here, so readers must clear it.
            relaunched = true;
        }
    }
}
