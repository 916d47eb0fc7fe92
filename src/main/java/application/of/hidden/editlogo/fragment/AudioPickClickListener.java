/*
 * Click listener that throttles repeated taps on a view, then opens the fragment's media picker
 * for audio. It uses the launcher TestFragment registers in onAttach, so clicks must come after
 * attach.
 */
package application.of.hidden.editlogo.fragment;

import android.view.View;
import android.widget.Checkable;

import androidx.activity.result.ActivityResultLauncher;

import com.doris.media.picker.model.MediaPickerParameter;

import unnamed.ClickTimeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPickClickListener implements View.OnClickListener {
    public final TestFragment fragment;
    public final long intervalMillis;
    public final View view;

    public AudioPickClickListener(View view, long intervalMillis, TestFragment fragment) {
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
        // Asks for audio with min 2, max 9 and one column, tagged request code 4, which
        // onPickerResult reports as an audio count.
        launcher.launch(new MediaPickerParameter().audio().min(2).max(9).spanCount(1).requestCode(4));
    }
}
