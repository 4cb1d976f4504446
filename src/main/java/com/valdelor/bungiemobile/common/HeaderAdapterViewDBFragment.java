/*
 * Gives HeaderAdapterViewFragment subclasses, typed by model M and header holder H, the
 * AssetManager held by BnetApp, reached through the fragment's own context.
 */
package com.valdelor.bungiemobile.common;

import androidx.annotation.NonNull;

import com.valdelor.app.rx.HeaderAdapterViewFragment;
import com.valdelor.app.rx.HeaderViewHolder;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.core.assetmanager.AssetManager;

/**
 * A {@link HeaderAdapterViewFragment} that injects an {@link AssetManager}.
 */
public abstract class HeaderAdapterViewDBFragment<M extends RxFragmentAutoModel, H extends HeaderViewHolder> extends HeaderAdapterViewFragment<M,H> {
    @NonNull
    @Override
    protected AssetManager getAssetManager() {
        // Looked up again on every call rather than cached in a field.
        return BnetApp.get(getContext()).getAssetManager();
    }
}
