/*
 * Wraps a layout whose root view is itself an AdapterSpinnerFragmentPicker, so no child lookup is
 * needed. bind casts the given view and stores it twice: once as the public spinner field and once
 * as the root returned by getRoot.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;

public final class CommonSpinnerFragmentBinding {

    /**
     * Refers to the same object as rootView.
     */
    @NonNull
    public final AdapterSpinnerFragmentPicker COMMONSPINNERFRAGMENTSpinner;

    @NonNull
    private final AdapterSpinnerFragmentPicker rootView;

    private CommonSpinnerFragmentBinding(@NonNull final AdapterSpinnerFragmentPicker rootView,
            @NonNull final AdapterSpinnerFragmentPicker COMMONSPINNERFRAGMENTSpinner) {
        this.rootView = rootView;
        this.COMMONSPINNERFRAGMENTSpinner = COMMONSPINNERFRAGMENTSpinner;
    }

    @NonNull
    public AdapterSpinnerFragmentPicker getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSpinnerFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.common_spinner_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSpinnerFragmentBinding bind(@NonNull final View rootView) {
        // An explicit null check gives a NullPointerException with the message rootView before the
        // cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not an AdapterSpinnerFragmentPicker.
        final AdapterSpinnerFragmentPicker spinner = (AdapterSpinnerFragmentPicker) rootView;

        return new CommonSpinnerFragmentBinding((AdapterSpinnerFragmentPicker) rootView, spinner);
    }
}
