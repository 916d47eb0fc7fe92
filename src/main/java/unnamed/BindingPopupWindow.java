/*
 * A PopupWindow covering the whole screen, with content inflated from the subclass's data-binding
 * layout. The constructor sets size, focus and a transparent background, then calls initView and
 * initAnimStyle, which subclasses may override.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldanor.iee.R;

/**
 * A full-width popup whose content is a data-binding layout; tapping its dimmed backdrop (the
 * view getDarkViewId names) closes it.
 */
public abstract class BindingPopupWindow<T extends ViewDataBinding> extends PopupWindow {

    public final Context context;
    public final T mBinding;

    public BindingPopupWindow(Context context) {
        super(context);
        this.context = context;
        // getLayoutId runs inside the superclass constructor, before the subclass's own fields are
        // assigned, so it must not depend on them.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initAnimStyle(context);
    }

    public abstract int getLayoutId();

    public abstract int getDarkViewId();

    public void initView() {
        View dark = mBinding.getRoot().findViewById(getDarkViewId());
        if (dark != null) {
            dark.setOnClickListener(v -> dismiss());
        }
    }

    public void initAnimStyle(Context context) {
        // 0 turns off the window's own enter and exit animation; setAnimStyleDown animates the
        // content view instead.
        setAnimationStyle(0);
    }

    /** The content drops in from the top. */
    public void setAnimStyleDown(Context context, View content) {
        content.startAnimation(AnimationUtils.loadAnimation(context, R.anim.down_in));
    }
}
