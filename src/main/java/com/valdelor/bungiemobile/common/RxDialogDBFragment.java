/*
 * Gives RxDialogFragment subclasses typed by model M the AssetManager held by BnetApp, reached
 * through the fragment's own context.
 */
package com.valdelor.bungiemobile.common;

import androidx.annotation.NonNull;

import com.valdelor.app.rx.RxDialogFragment;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.core.assetmanager.AssetManager;

/**
 * A {@link RxDialogFragment} that injects an {@link AssetManager}.
 */
public abstract class RxDialogDBFragment<M extends RxFragmentAutoModel> extends RxDialogFragment<M> {
    @NonNull
    @Override
    protected AssetManager getAssetManager() {
        // Fetched on each call rather than held in a field.
        return BnetApp.get(getContext()).getAssetManager();
    }
}
