/*
 * Click listener that throttles repeated taps on a view, then opens the fragment's media picker
 * for video. It uses the launcher TestFragment registers in onAttach, so clicks must come after
 * attach.
 */
package application.of.hidden.editlogo.fragment;

import android.view.View;
import android.widget.Checkable;

import androidx.activity.result.ActivityResultLauncher;

import com.doris.media.picker.model.MediaPickerParameter;

import unnamed.ClickTimeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPickClickListener implements View.OnClickListener {
    public final TestFragment fragment;
    public final long intervalMillis;
    public final View view;

    public VideoPickClickListener(View view, long intervalMillis, TestFragment fragment) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval, unless the view is checkable
        if (!(currentTimeMillis - ClickTimeUtils.getLastClickTime(this.view) > this.intervalMillis) && !(this.view instanceof Checkable)) {
            return;
        }
        // The time is recorded only when a click passes, so blocked taps don't extend the wait:
        // with 200 ms, taps at 0, 150 and 250 ms fire at 0 and 250.
        ClickTimeUtils.setLastClickTime(this.view, currentTimeMillis);
        ActivityResultLauncher<MediaPickerParameter> launcher = this.fragment.pickerMedia;
        if (launcher == null) {
            // Throws when onAttach has not set the launcher yet; the assignment after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("pickerMedia");
            launcher = null;
        }
        // Asks for video with min 2 and max 9, tagged request code 3, which onPickerResult reports
        // as a video count.
        launcher.launch(new MediaPickerParameter().video().min(2).max(9).requestCode(3));
    }
}
