/*
 * A gesture listener that ignores every gesture performed on an overlay view.
 */
package unnamed;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;

public final class NoOpGestureListener
  implements GestureOverlayView.OnGesturePerformedListener {
  
  @Override
  public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) { }
}
