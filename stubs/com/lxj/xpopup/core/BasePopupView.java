// Stand-in for XPopup (com.lxj.xpopup): the popup base. It inflates the subclass's layout into
// itself once, then shows itself in a full-screen android.app.Dialog with a transparent window,
// over a tap-catching backdrop that is dimmed when the options ask for a shadow.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        // Taps on the popup itself must not reach the backdrop behind it.
        setClickable(true);
    }

    /** The layout shown inside the popup. */
    protected abstract int getImplLayoutId();

    /** Where the popup sits in the full-screen backdrop. */
    protected abstract FrameLayout.LayoutParams getPopupLayoutParams();

    /** Runs once, after the layout is inflated and before the first show; find views here. */
    protected void onCreate() {
    }

    /**
     * It shows at once with no animation, unlike the library, which animates showing and
     * dismissing.
     */
    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) return this;
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            created = true;
            onCreate();
        }
        FrameLayout backdrop = new FrameLayout(getContext());
        if (popupInfo.hasShadowBg) backdrop.setBackgroundColor(popupInfo.shadowBgColor);
        backdrop.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        backdrop.addView(this, getPopupLayoutParams());

        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(backdrop);
        // The dialog stays cancelable: Back closes the popup, as the library's default
        // dismissOnBackPressed(true) does.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
