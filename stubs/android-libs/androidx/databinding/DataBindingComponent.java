// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime / -adapters, not served by the
// registry at any version tried; databinding-common, which holds @BindingAdapter, is served and used). Written from the
// calls of the 5 data-binding files in the tree (DataBinderMapperImpl, Lore*FragmentBinding(Impl), di/BindingAdapters).
package androidx.databinding;

/** Passed through to the bindings; the app's bindings take none (null). */
public interface DataBindingComponent {
}
