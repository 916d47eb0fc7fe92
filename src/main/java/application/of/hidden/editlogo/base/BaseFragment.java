/*
 * Gives pages a view from getLayoutId or createContentView and keeps the host in mContext and
 * mActivity from onAttach. onFirstShow runs on the first onResume after each view creation; since
 * FragmentAdapter resumes only the visible page, that is when the page is first shown.
 * registerEventBus checks isRegistered before registering, and the registration ends in
 * onDestroyView.
 */
package application.of.hidden.editlogo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's pages: the view comes from getLayoutId(), or from createContentView() when
 * that is 0; onFirstShow() runs the first time the page is resumed. Tips go through the hosting
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public Activity mActivity;
    private boolean shown;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(getLayoutId(), container, false);
        }
        return createContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here, so a page whose view is destroyed and rebuilt gets onFirstShow again.
        shown = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int getLayoutId();

    public abstract View createContentView();

    public void onFirstShow() {
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The host must be a BaseActivity, or the cast throws; this tip closes itself after 1.5 s.
     */
    public void showLoadingTip(View view, String msg) {
        ((BaseActivity) requireActivity()).showLoadingTip(view, msg);
    }

    public void showEmptyTip() {
        ((BaseActivity) requireActivity()).showEmptyTip();
    }

    public void dismissTipDialog() {
        ((BaseActivity) requireActivity()).dismissTipDialog();
    }
}
