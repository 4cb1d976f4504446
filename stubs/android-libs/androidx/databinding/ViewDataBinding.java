// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime / -adapters, not served by the
// registry at any version tried; databinding-common, which holds @BindingAdapter, is served and used). Written from the
// calls of the 5 data-binding files in the tree (DataBinderMapperImpl, Lore*FragmentBinding(Impl), di/BindingAdapters).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the generated *BindingImpl classes. The generated constructor finds its views (mapBindings: the root, the
 * views tagged "binding_N" and the views whose ids the class lists), and every change of a variable asks for a rebind,
 * which runs the generated executeBindings once on the main thread.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Views of an included layout; neither of the app's data-binding layouts includes one. */
    public static class IncludedLayouts {
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiHandler.post(mRebindRunnable);
    }

    /** Tells the binding's property listeners; nothing in the app registers one, so there is none to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Watches a LiveData for the generated onFieldChange. LiveData is observed only for a binding given a lifecycle
     * owner, and the app gives its bindings none: they read the values each time they execute.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return false;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * The views of a bound layout by slot: the root (tagged "layout/NAME_0") at 0, each view tagged "binding_N" at N,
     * and each view whose id viewsWithIds lists at the slot given there.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        if (isRoot && text.startsWith("layout/")) {
            bindings[Integer.parseInt(text.substring(text.lastIndexOf('_') + 1))] = view;
        } else if (text.startsWith("binding_")) {
            bindings[Integer.parseInt(text.substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
