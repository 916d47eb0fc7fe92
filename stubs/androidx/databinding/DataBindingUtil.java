// Stand-in for androidx.databinding.DataBindingUtil: inflates a data-binding layout and has the
// app's mapper (through androidx.databinding.DataBinderMapperImpl) create its binding class.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate() returns the parent; the layout's root is its last child.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : inflated;
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }
}
