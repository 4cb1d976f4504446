package com.valdelor.bungiemobile.experiences.disabled;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.DisabledFeatureBinding;

/**
 * Shown in place of a feature that the signed-in account may not use because of its age
 * restriction (messages, clan chat, clan search, email settings): the disabled-feature layout,
 * saying why.
 */
public class RestrictedFragment extends DisabledFragment {

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        final View view = super.getViewFromBinding(inflater, container);
        DisabledFeatureBinding.bind(view).DISABLEDExplanation.setText(R.string.DISABLED_restricted_explanation);
        return view;
    }
}
