/*
 * Connects LauncherActivity's two view fields to views found by ID in the given root view, and
 * clears them on unbind. Each lookup throws if the view is missing or of the wrong type. unbind
 * works once: target is nulled, so a second call throws IllegalStateException.
 */
package application.of.hidden.editlogo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weldanor.iee.R;

import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity target;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
        target.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", ImageView.class);      }

    @Override
    public void unbind() {
        LauncherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSplashContainer = null;
        target.im_logo = null;
    }
}
