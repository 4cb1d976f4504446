/*
 * Gives AdapterViewFragment subclasses the AssetManager held by BnetApp, reached through the
 * fragment's own context.
 */
package com.valdelor.bungiemobile.common;

import androidx.annotation.NonNull;

import com.valdelor.app.rx.AdapterViewFragment;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.core.assetmanager.AssetManager;

/**
 * A {@link AdapterViewFragment} that injects an {@link AssetManager}.
 */
public abstract class AdapterViewDBFragment<M extends RxFragmentAutoModel> extends AdapterViewFragment<M> {
    @NonNull
    @Override
    protected AssetManager getAssetManager() {
        // Looked up again on every call rather than cached, so the result follows whatever context
        // the fragment has at that moment.
        return BnetApp.get(getContext()).getAssetManager();
    }
}
