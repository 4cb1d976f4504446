/*
 * Loads the localized content set tagged for Destiny media, turns it into a MediaItem for the
 * current device type and hands that item to the fragment model. The raw content is stored in the
 * app data cache under the key "media". In the background callback the contract is parsed first
 * and cached second; the later success callback copies the parsed item into
 * DestinyMediaFragmentModel. getDataFromCache serves the stored contract until it expires and
 * returns null otherwise.
 */
package com.valdelor.bungiemobile.experiences.media.loaders;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.media.fragments.DestinyMediaFragmentModel;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import org.json.JSONException;

public class DestinyMediaFragmentLoader extends BnetServiceLoaderContent.GetContentByTagAndType<DestinyMediaFragmentModel> {
    private final static String TAG = DestinyMediaFragmentLoader.class.getSimpleName();
    private final static String MEDIA_CONTENT_TAG = "destiny-media-buckets-web";
    private final static String MEDIA_CONTENT_TYPE = "ContentSet";

    /**
     * Written in the background callback and read in onLoadWithDataSuccess; it stays null if
     * parsing has never succeeded.
     */
    private MediaItem m_mediaItem;

    public DestinyMediaFragmentLoader(Context context) {
        super(context, MEDIA_CONTENT_TAG, MEDIA_CONTENT_TYPE, TorrinoNetSettings.getLocaleString(), false);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetContentItemPublicContract contentItem) {
        try {
            m_mediaItem = new MediaItem(contentItem, Utilities.getDeviceType());

            // The cache write follows the parse, so content that fails to parse is never cached.
            ICacheItem<BnetContentItemPublicContract> cacheItem = new CacheItem<>("media", contentItem, DataCacheUtilities.getDefaultLifetimeMedium());
            BnetApp.dataCache().putObject(cacheItem);

        } catch (JSONException e) {
            // Parse failures are only logged, so the model then receives whatever m_mediaItem
            // already holds.
            Log.d(TAG, "JSON exception parsing media items");
        } catch (IllegalStateException e) {
            Log.d(TAG, "Failed to create MediaItem: " + e.getMessage());
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, DestinyMediaFragmentModel model, BnetContentItemPublicContract data) {
        model.setMediaItem(m_mediaItem);
    }

    @Override
    protected BnetContentItemPublicContract getDataFromCache() {
        // Uses the same key as the write above; an expired entry counts as a miss.
        ICacheItem<BnetContentItemPublicContract> cacheItem = BnetApp.dataCache().getObject("media");
        if (cacheItem != null && !cacheItem.isExpired())
            return cacheItem.getObject();

        return null;
    }
}
