/*
 * Animates a popup by scaling and fading it. initAnimation shrinks the view to scale and hides it.
 * animateShow grows it to full size and opacity with a slight overshoot, and animateDismiss
 * shrinks and fades it back. The animation type picks the pivot that the scaling grows from or
 * shrinks toward.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Description: 基础缩放动画器
 */
public class ScaleAlphaPopupAnimator extends PopupAnimator {

  public float scale = 0.95f;//缩放的起始比例

  public ScaleAlphaPopupAnimator(View targetView, int duration, PopupAnimation animationType) {
    super(targetView, duration, animationType);
  }

  @Override
  public void animateShow() {
    // Posted to the view's message queue instead of started directly, so it runs after work
    // already queued there.
    targetView.post(() -> targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).setInterpolator(new OvershootInterpolator(1)).start());
  }

  @Override
  public void animateDismiss() {
    // Once dismissed is set, a further dismiss does nothing.
    if (dismissed) return;
    prepare(targetView.animate().scaleX(scale).scaleY(scale).alpha(0f).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator())).start();
  }

  @Override
  public void initAnimation() {
    targetView.setScaleX(scale);
    targetView.setScaleY(scale);
    targetView.setAlpha(0f);
    // Posted because the pivot depends on the measured size, which is not yet known before the
    // view has been laid out.
    targetView.post(() -> updatePivot());
  }

  public final void updatePivot() {
    // Any other animation type leaves the pivot where it is.
    switch (animationType) {
      case ScaleAlphaFromCenter:
        // Example: a 200 by 100 view scaled from its center gets pivot (100, 50).
        targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
        targetView.setPivotY(targetView.getMeasuredHeight() / 2f);
        break;

      case ScaleAlphaFromLeftTop:
        targetView.setPivotX(0f);
        targetView.setPivotY(0f);
        break;

      case ScaleAlphaFromRightTop:
        targetView.setPivotX(targetView.getMeasuredWidth());
        targetView.setPivotY(0f);
        break;

      case ScaleAlphaFromLeftBottom:
        targetView.setPivotX(0f);
        targetView.setPivotY(targetView.getMeasuredHeight());
        break;

      case ScaleAlphaFromRightBottom:
        targetView.setPivotX(targetView.getMeasuredWidth());
        targetView.setPivotY(targetView.getMeasuredHeight());
        break;
    }
  }
}
