// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime / -adapters, not served by the
// registry at any version tried; databinding-common, which holds @BindingAdapter, is served and used). Written from the
// calls of the 5 data-binding files in the tree (DataBinderMapperImpl, Lore*FragmentBinding(Impl), di/BindingAdapters).
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and makes its binding through the app's generated mapper, {@code <app package>.DataBinderMapperImpl}
 * (AGP would generate a merged mapper naming it; here it is found by the package of the view's Context), then through
 * the mappers it depends on.
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;
    private static DataBinderMapper sAppMapper;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) getDataBinder(appMapper(root.getContext()), bindingComponent, root, layoutId);
    }

    private static ViewDataBinding getDataBinder(DataBinderMapper mapper, DataBindingComponent bindingComponent,
            View root, int layoutId) {
        ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
        for (int i = 0; binding == null && i < mapper.collectDependencies().size(); i++) {
            binding = getDataBinder(mapper.collectDependencies().get(i), bindingComponent, root, layoutId);
        }
        return binding;
    }

    private static synchronized DataBinderMapper appMapper(Context context) {
        if (sAppMapper == null) {
            String name = context.getPackageName() + ".DataBinderMapperImpl";
            try {
                sAppMapper = (DataBinderMapper) Class.forName(name, true, DataBindingUtil.class.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binding mapper " + name, e);
            }
        }
        return sAppMapper;
    }
}
