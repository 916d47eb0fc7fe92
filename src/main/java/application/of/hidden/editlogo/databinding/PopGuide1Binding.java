/*
 * Minimal view binding whose only member is a RelativeLayout root; getRoot returns the field
 * unchanged, so it must be assigned beforehand.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopGuide1Binding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
