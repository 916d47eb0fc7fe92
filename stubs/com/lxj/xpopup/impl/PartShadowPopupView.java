// Stand-in for XPopup (com.lxj.xpopup): a full-width popup that opens just below the Builder's
// atView (at the top of the screen when there is none).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null || getParent() == null) return;
        int[] anchorOnScreen = new int[2];
        int[] backdropOnScreen = new int[2];
        anchor.getLocationOnScreen(anchorOnScreen);
        ((View) getParent()).getLocationOnScreen(backdropOnScreen);
        // The backdrop still dims the whole screen, unlike the library, which dims only below
        // atView.
        setTranslationY(anchorOnScreen[1] + anchor.getHeight() - backdropOnScreen[1]);
    }
}
