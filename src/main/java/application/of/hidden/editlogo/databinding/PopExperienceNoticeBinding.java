/*
 * Minimal view binding holding only a LinearLayout root field, which getRoot returns as assigned;
 * callers must set it first.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopExperienceNoticeBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
