package com.valdelor.bungiemobile.experiences.disabled;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.app.rx.components.RxDefaultAutoFragment;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.DisabledFeatureBinding;
import com.valdelor.core.assetmanager.AssetManager;

/**
 * Content shown in place of a screen's fragment whose dependencies are unmet (RootActivity's tabs, the vendor
 * screens): the disabled-feature layout, saying that this part of the app is not available now.
 */
public class DisabledFragment extends RxDefaultAutoFragment {

    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(getContext()).getAssetManager();
    }

    @Override
    protected void registerLoaders(final Context context) {
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        final DisabledFeatureBinding binding = DisabledFeatureBinding.inflate(inflater, container, false);
        binding.DISABLEDExplanation.setText(R.string.DISABLED_fragment_unavailable);
        return binding.getRoot();
    }
}
