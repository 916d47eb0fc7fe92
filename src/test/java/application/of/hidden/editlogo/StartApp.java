package application.of.hidden.editlogo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import application.of.hidden.editlogo.view.PrivacyDialog;

import com.weldanor.iee.R;

import server.ApiServer;

/**
 * Starts the app as Android does, with the replacement server running: Robolectric has created
 * App from the manifest; this launches the MAIN/LAUNCHER activity and every activity the app
 * starts after it, then prints the screen it reached and saves it to target/start.png.
 * Not a test: run it with `mvn test -Dtest=StartApp`; with -Dstart.agree=true it also answers the
 * consent dialog as the user would (agree, then confirm the restart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTestSupport.ShadowRelaunch.class, instrumentedPackages = "com.blankj.utilcode.util")
public class StartApp {

    @Test
    public void start() throws IOException {
        ApiServer server = AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Kept so a relaunch starts again from the same launcher intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent intent = launcher;
        Activity activity = null;
        // Follows each activity the app starts, until none is started within a settle window.
        while (intent != null) {
            activity = launch(intent);
            intent = settle(activity);
            // Answers only when nothing more was started, the property is set, and the consent
            // dialog is the one showing.
            if (intent == null && Boolean.getBoolean("start.agree") && AppTestSupport.showingDialog() instanceof PrivacyDialog) {
                // The user's part, when asked for: agree, then confirm the restart; the host
                // then starts the app again (in this process).
                AppTestSupport.click(AppTestSupport.showingDialog(), R.id.positive);
                AppTestSupport.clickText(AppTestSupport.showingDialog(), "确定");
                // Goes on only if the host really relaunched; otherwise the loop ends here.
                intent = AppTestSupport.ShadowRelaunch.relaunched ? launcher : null;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("Reached: " + activity.getClass().getName()
                + (dialogShown ? " with " + dialog.getClass().getName() : ""));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(activity, dialogShown ? dialog : null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity launch(Intent intent) throws IOException {
        try {
            // A component that isn't an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapped so start() declares a single checked exception.
            throw new IOException(e);
        }
    }

    /** Lets the app's work run for up to 5 s; returns the next activity it starts, if any. */
    private static Intent settle(Activity activity) {
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 100 ms and sleeps 50 ms of real time for background
            // threads. The 5 s limit is measured in real time.
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is read and dropped, and waiting goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    private static Bitmap screenshot(Activity activity, Dialog dialog) {
        View root = activity.getWindow().getDecorView();
        // At least 1x1, because createBitmap throws on a zero width or height, as with a window
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View content = dialog.getWindow().getDecorView();
            // Alpha 128 of 255 dims the screen to about half.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            // Centres the dialog: on a 1080-wide screen an 800-wide dialog is drawn from x = 140.
            canvas.translate((bitmap.getWidth() - content.getWidth()) / 2f, (bitmap.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
