/*
 * Test screen with four buttons: two ask FCore to install or launch a fixed package, two open a
 * media picker for video or audio. onAttach registers the picker launcher, the picker buttons'
 * listeners launch it, and onPickerResult reports what came back in a tip on the top bar, loading
 * an image for request codes 1 and 2. Views are looked up once and cached by id until the view is
 * destroyed.
 */
package application.of.hidden.editlogo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import application.of.hidden.editlogo.R;
import application.of.hidden.editlogo.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.Intrinsics;

public final class TestFragment extends BaseFragment {
    /**
     * Set in onAttach and read by the picker listeners on click; it is null before attach.
     */
    public ActivityResultLauncher<MediaPickerParameter> pickerMedia;
    /**
     * Maps view ids to views for findViewCached and is emptied in onDestroyView, so views of a
     * destroyed layout are not returned.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return com.weldanor.iee.R.layout.fragment_test;
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onFirstShow() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle(com.weldanor.iee.R.string.app_name);
        Button installButton = (Button) findViewCached(R.id.btn_picker1);
        installButton.setOnClickListener(new InstallClickListener(installButton, 200));
        Button launchButton = (Button) findViewCached(R.id.btn_picker2);
        launchButton.setOnClickListener(new LaunchClickListener(launchButton, 200));
        Button videoButton = (Button) findViewCached(R.id.btn_picker3);
        videoButton.setOnClickListener(new VideoPickClickListener(videoButton, 200, this));
        Button audioButton = (Button) findViewCached(R.id.btn_picker4);
        audioButton.setOnClickListener(new AudioPickClickListener(audioButton, 200, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is torn down keeps old views from being returned once
        // a new layout is created.
        clearViews();
    }

    public void clearViews() {
        this.views.clear();
    }

    /**
     * Returns the cached view for id, or looks it up under the current root and caches it; with no
     * root or no match it returns null without caching, so a later call tries again.
     */
    public View findViewCached(int id) {
        View view = this.views.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
            }
            if (view != null) {
                this.views.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The Activity Result API needs registration before the fragment is created, so it happens
        // here; the callback passes each result to onPickerResult.
        this.pickerMedia = registerForActivityResult(new MediaPickerContract(),
                result -> onPickerResult(this, result));
    }

    /**
     * Does nothing when the result holds no pick. Code 1 shows the first path and loads it; 2
     * shows an image count and loads the last image; 3 and 4 show video or audio counts; other
     * codes are ignored.
     */
    public static final void onPickerResult(TestFragment testFragment, MediaPickerResult mediaPickerResult) {
        if (mediaPickerResult.isPicker()) {
            int requestCode = mediaPickerResult.getRequestCode();
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode == 3) {
                        // The tip text is built from the picked count, so three videos give a tip
                        // ending in the number 3 followed by the video wording.
                        testFragment.showLoadingTip((QMUITopBarLayout) testFragment.findViewCached(R.id.topBar), "选择了" + mediaPickerResult.size() + "个视频");
                    } else if (requestCode == 4) {
                        testFragment.showLoadingTip((QMUITopBarLayout) testFragment.findViewCached(R.id.topBar), "选择了" + mediaPickerResult.size() + "个音频");
                    }
                } else {
                    // With 4 images picked, size() - 1 = 3 selects the fourth and last one to
                    // load.
                    testFragment.showLoadingTip((QMUITopBarLayout) testFragment.findViewCached(R.id.topBar), "选择了" + mediaPickerResult.size() + "张图片");
                    // Show the last picked image
                    Glide.with(testFragment)
                            .load(((MediaModel) mediaPickerResult.getData().get(mediaPickerResult.size() - 1)).getPath())
                            .into((ImageView) testFragment.findViewCached(R.id.ivTestImage));
                }
            } else {
                testFragment.showLoadingTip((QMUITopBarLayout) testFragment.findViewCached(R.id.topBar), mediaPickerResult.getFirstPath());
                // Loads the same first path that the tip above shows.
                Glide.with(testFragment).load(mediaPickerResult.getFirstPath()).into((ImageView) testFragment.findViewCached(R.id.ivTestImage));
            }
        }
    }
}
