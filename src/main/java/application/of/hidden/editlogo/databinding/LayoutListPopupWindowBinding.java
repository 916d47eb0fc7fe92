/*
 * Abstract data-binding base for a popup list layout. It keeps final references to a LinearLayout
 * root, a ConstraintLayout and a RecyclerView, and leaves rebinding to a subclass. The constructor
 * passes the binding component, root and local field count up to ViewDataBinding.
 */
package application.of.hidden.editlogo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutListPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  public LayoutListPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layRoot, RecyclerView recyclerView, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layRoot = layRoot;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }
}
