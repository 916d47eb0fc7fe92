/*
 * Maps data-binding layout IDs and view tags to the generated binding classes for this module,
 * which registers a single layout. Layouts it does not own are delegated to the three library
 * mappers returned by collectDependencies. LAYOUT_ID_LOOKUP turns a resource ID into a local
 * index. The view's tag must then equal "layout/layout_list_popup_window_0" for a binding to be
 * built. Unregistered layouts yield null.
 */
package application.of.hidden.editlogo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import application.of.hidden.editlogo.databinding.LayoutListPopupWindowBindingImpl;

import com.weldanor.iee.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for absent keys, so 0 means "not handled here" and local indices
   * start at 1.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.layout_list_popup_window, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_list_popup_window maps to 1 and builds a binding. Any other
    // layout ID maps to 0, skips the block and returns null.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if("layout/layout_list_popup_window_0".equals(tag)) {
            return new LayoutListPopupWindowBindingImpl(component, view);
          }
          // A tag naming a different variant of this layout is rejected with an exception rather
          // than a null result.
          throw new IllegalArgumentException("The tag for layout_list_popup_window is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "unknown layout" result, matching the default of the ID lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = DataBinderMapperImpl.LayoutIds.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This handles multi-root layouts keyed by the first view's tag. No such layout is registered,
    // so even a known ID ends in null after the tag check.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = DataBinderMapperImpl.BrIds.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(1);

    static {
      LAYOUT_ID_MAP.put("layout/layout_list_popup_window_0", R.layout.layout_list_popup_window);
    }
  }
  public static class BrIds {
    /**
     * Only index 0 ("_all") is registered, so convertBrIdToString returns null for every other ID.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(1);

    static {
      BR_ID_NAMES.put(0, "_all");
    }
  }
}
