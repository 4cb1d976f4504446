package com.valdelor.bungiemobile.experiences.disabled;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.app.rx.components.RxDefaultAutoFragment;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.DisabledFeatureBinding;

/**
 * Shown in a tab or screen in place of a feature whose dependencies (core settings) are unmet: it
 * says the feature is not available. DisabledActivity is the whole-screen counterpart.
 */
public class DisabledFragment extends RxDefaultAutoFragment {

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final DisabledFeatureBinding binding = DisabledFeatureBinding.inflate(inflater, container, false);
        binding.DISABLEDExplanation.setText(getExplanation());
        return binding.getRoot();
    }

    /**
     * The text shown in place of the feature.
     */
    protected int getExplanation() {
        return R.string.DISABLED_fragment_unavailable;
    }

    @Override
    protected void registerLoaders(Context context) {
    }
}
