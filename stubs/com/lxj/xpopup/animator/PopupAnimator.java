// Stand-in for XPopup (com.lxj.xpopup): the base of a popup animator: the animated view, the
// duration and kind, and the hooks a concrete animator fills in. prepare() marks the dismiss
// animation as started so it runs once.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View targetView;
    public int duration;
    public PopupAnimation animationType;
    public boolean dismissed;

    public PopupAnimator(View targetView, int duration, PopupAnimation animationType) {
        this.targetView = targetView;
        this.duration = duration;
        this.animationType = animationType;
    }

    public abstract void initAnimation();

    public abstract void animateShow();

    public abstract void animateDismiss();

    protected ViewPropertyAnimator prepare(ViewPropertyAnimator animator) {
        dismissed = true;
        return animator;
    }
}
