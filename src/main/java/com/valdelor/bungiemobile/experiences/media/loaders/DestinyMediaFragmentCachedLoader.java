/*
 * Fills the media fragment model from the app-wide Destiny media-item cache instead of making a
 * service call. The background load reports success only when the cache holds an item. On a miss
 * the model is left unchanged.
 */
package com.valdelor.bungiemobile.experiences.media.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.media.fragments.DestinyMediaFragmentModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

import org.jetbrains.annotations.NotNull;

public class DestinyMediaFragmentCachedLoader extends TorrinoLoader<DestinyMediaFragmentModel> {
    public DestinyMediaFragmentCachedLoader(@NotNull final Context context) {
        super(context);
    }

    /**
     * Returns false on a cache miss so the loader framework sees a failed load; the model is
     * written only when an item exists.
     */
    @Override
    protected boolean onLoadInBackground(@NotNull final Context context, @NotNull final DestinyMediaFragmentModel model) {
        DestinyCacheHandler<MediaItem> cacheHandler = BnetApp.destinyCache().getMediaItemCacheHandler();
        MediaItem mediaItem = cacheHandler.getFromCache();

        boolean success = mediaItem != null;
        if (success) {
            model.setMediaItem(mediaItem);
        }

        return success;
    }
}
