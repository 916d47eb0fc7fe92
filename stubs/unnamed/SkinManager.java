// Stand-in for the package-private members of QMUI's QMUISkinManager (com.qmuiteam.qmui.skin) that
// unnamed/SkinHelper calls: the skin state QMUI keeps on a view (its manager's name and skin
// index, read from the view's qmui_skin_current tag) and a manager by name, which hands the work
// to QMUI's own manager of that name.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.skin.IQMUISkinHandlerDecoration;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.lang.reflect.Field;

public final class SkinManager {

    /** A view's skin state: the name of the manager that skinned it and the skin's index. */
    public static final class ViewSkinState {
        public final String managerName;
        public final int skinIndex;

        ViewSkinState(String managerName, int skinIndex) {
            this.managerName = managerName;
            this.skinIndex = skinIndex;
        }
    }

    private final QMUISkinManager manager;

    private SkinManager(QMUISkinManager manager) {
        this.manager = manager;
    }

    /** Null when no manager has skinned the view. */
    public static ViewSkinState getViewSkinState(View view) {
        Object current = view.getTag(R.id.qmui_skin_current);
        if (current == null) return null;
        try {
            Field name = current.getClass().getDeclaredField("managerName");
            Field index = current.getClass().getDeclaredField("index");
            name.setAccessible(true);
            index.setAccessible(true);
            return new ViewSkinState((String) name.get(current), index.getInt(current));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static SkinManager getInstance(String name, Context context) {
        return new SkinManager(QMUISkinManager.of(name, context));
    }

    public Resources.Theme getTheme(int skinIndex) {
        return manager.getTheme(skinIndex);
    }

    public void dispatchSkin(View view, int skinIndex) {
        manager.dispatch(view, skinIndex);
    }

    /** QMUI refreshes the decorations with the skin the view carries. */
    public void refreshRecyclerDecoration(RecyclerView recyclerView,
                                          IQMUISkinHandlerDecoration decoration, int skinIndex) {
        QMUISkinHelper.refreshRVItemDecoration(recyclerView, decoration);
    }
}
