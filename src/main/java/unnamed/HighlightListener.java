/*
 * Callback receiving a view together with the guide Controller when a highlight happens.
 */
package unnamed;

import android.view.View;

public interface HighlightListener {
    void onHighlight(View view, com.app.hubert.guide.core.Controller controller);
}
