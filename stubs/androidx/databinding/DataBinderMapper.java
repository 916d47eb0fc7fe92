// Stand-in for androidx.databinding.DataBinderMapper: maps a layout id and its inflated root to the
// binding class generated for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    // Mappers of libraries whose layouts this mapper's layouts may use.
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
