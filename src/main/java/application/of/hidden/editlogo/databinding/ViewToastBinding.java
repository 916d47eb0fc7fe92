/*
 * Minimal view binding exposing a single FrameLayout root via getRoot; the field is never set here
 * and must be assigned first.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewToastBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
