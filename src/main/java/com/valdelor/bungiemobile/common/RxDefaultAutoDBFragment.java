/*
 * Gives RxDefaultAutoFragment subclasses the AssetManager held by BnetApp, reached through the
 * fragment's own context.
 */
package com.valdelor.bungiemobile.common;

import androidx.annotation.NonNull;

import com.valdelor.app.rx.components.RxDefaultAutoFragment;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.core.assetmanager.AssetManager;

/**
 * An {@link RxDefaultAutoFragment} that injects an {@link AssetManager}.
 */
public abstract class RxDefaultAutoDBFragment extends RxDefaultAutoFragment {
    @NonNull
    @Override
    protected AssetManager getAssetManager() {
        // Looked up on each call, not cached.
        return BnetApp.get(getContext()).getAssetManager();
    }
}
