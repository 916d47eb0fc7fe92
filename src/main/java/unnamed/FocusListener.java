/*
 * Focus-change listener whose callback does nothing with either argument.
 */
package unnamed;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {

  @Override
  public void onFocusChange(View view, boolean b) {
  }
}
