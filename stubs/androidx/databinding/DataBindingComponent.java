// Stand-in for androidx.databinding.DataBindingComponent: the (here empty) component passed to
// bindings; the app has no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
