// Stand-in for the data-binding runtime's TextViewBindingAdapter (androidx.databinding:databinding-runtime / -adapters, not served by the
// registry at any version tried; databinding-common, which holds @BindingAdapter, is served and used). Written from the
// calls of the 5 data-binding files in the tree (DataBinderMapperImpl, Lore*FragmentBinding(Impl), di/BindingAdapters).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters (so a rebind keeps cursor and selection). */
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(text == null ? "" : text, old == null ? "" : old)) {
            return;
        }
        view.setText(text);
    }
}
