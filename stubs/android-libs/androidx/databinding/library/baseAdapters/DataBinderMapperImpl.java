// Stand-in for the data-binding runtime's baseAdapters mapper (androidx.databinding:databinding-runtime / -adapters, not served by the
// registry at any version tried; databinding-common, which holds @BindingAdapter, is served and used). Written from the
// calls of the 5 data-binding files in the tree (DataBinderMapperImpl, Lore*FragmentBinding(Impl), di/BindingAdapters).
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The adapters library's mapper: that library has no layouts, so it makes no binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
