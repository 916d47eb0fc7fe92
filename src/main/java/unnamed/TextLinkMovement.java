package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.link.QMUILinkTouchDecorHelper;

/**
 * Lets the touch handler process link clicks before falling back to default touch handling.
 */
public class TextLinkMovement extends LinkMovementMethod {

  /**
   * Created lazily and shared. Creation is not synchronized.
   */
  public static TextLinkMovement instance;

  public static MovementMethod getInstance() {
    if (instance == null) {
      instance = new TextLinkMovement();
    }
    return instance;
  }

  /**
   * TouchHandler to handle the link click event
   */
  public static QMUILinkTouchDecorHelper touchHandler = new QMUILinkTouchDecorHelper();

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

    // Touch.onTouchEvent runs only when the link handler does not consume the event.
    // LinkMovementMethod's own handling is bypassed.
    return touchHandler.onTouchEvent(widget, buffer, event) || Touch.onTouchEvent(widget, buffer, event);
  }
}
