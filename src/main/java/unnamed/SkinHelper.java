/*
 * Static helpers that apply QMUI skins to views through SkinManager. Each helper looks up the
 * view's recorded skin state, a manager name and a skin index, and resolves themes, colors and
 * drawables against that skin's theme, falling back to the view's own context theme. Skin values
 * and default-attribute providers are stored as view tags, and setting a value re-dispatches the
 * current skin to the view at once.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.skin.IQMUISkinHandlerDecoration;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class SkinHelper {
    /**
     * A single builder acquired once from QMUI and held statically, so every caller that uses it
     * shares its state.
     */
    public static QMUISkinValueBuilder skinValueBuilder = QMUISkinValueBuilder.acquire();

    public static Resources.Theme getSkinTheme(@NonNull View view) {
        SkinManager.ViewSkinState skinState = SkinManager.getViewSkinState(view);
        // A negative index means no skin is chosen, so the context theme is used instead.
        if (skinState != null && skinState.skinIndex >= 0) {
            return SkinManager.getInstance(skinState.managerName, view.getContext()).getTheme(skinState.skinIndex);
        } else {
            return view.getContext().getTheme();
        }
    }

    public static void applySkin(@NonNull View view) {
        SkinManager.ViewSkinState skinState = SkinManager.getViewSkinState(view);
        // Views with no recorded skin state are left untouched.
        if (skinState != null) {
            SkinManager.getInstance(skinState.managerName, view.getContext()).dispatchSkin(view, skinState.skinIndex);
        }
    }

    public static void setSkinValue(@NonNull View view, QMUISkinValueBuilder skinValueBuilder) {
        setSkinValue(view, skinValueBuilder.build());
    }

    public static void applyRecyclerSkin(@NonNull RecyclerView recyclerView, IQMUISkinHandlerDecoration decoration) {
        SkinManager.ViewSkinState skinState = SkinManager.getViewSkinState(recyclerView);
        if (skinState != null) {
            SkinManager.getInstance(skinState.managerName, recyclerView.getContext()).refreshRecyclerDecoration(recyclerView, decoration, skinState.skinIndex);
        }
    }

    public static void setSkinValue(@NonNull View view, String value) {
        // Stored as a tag, then applySkin re-dispatches the current skin so the view reflects the
        // new value right away.
        view.setTag(R.id.qmui_skin_value, value);
        applySkin(view);
    }

    public static void setDefaultAttrProvider(@NonNull View view, IQMUISkinDefaultAttrProvider provider) {
        // Only stores the provider; unlike setSkinValue, it does not re-apply the skin.
        view.setTag(R.id.qmui_skin_default_attr_provider, provider);
    }

    public static int getSkinColor(@NonNull View view, int resId) {
        // Resolves the attribute against the skin theme, so the same resId can give a different
        // color under each skin.
        return QMUIResHelper.getAttrColor(SkinHelper.getSkinTheme(view), resId);
    }

    @Nullable
    public static Drawable getSkinDrawable(@NonNull View view, int resId) {
        return QMUIResHelper.getAttrDrawable(view.getContext(), SkinHelper.getSkinTheme(view), resId);
    }

    public static ColorStateList getSkinColorStateList(@NonNull View view, int resId) {
        return QMUIResHelper.getAttrColorStateList(view.getContext(), SkinHelper.getSkinTheme(view), resId);
    }

    public static void logUnsupportedSkinAttr(View view, String name) {
        QMUILog.e("QMUISkinManager", view.getClass().getSimpleName() + " does't support "  + name);
    }
}
