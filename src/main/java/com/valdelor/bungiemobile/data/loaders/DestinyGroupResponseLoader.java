/*
 * Loads a group's response through the group service loader. Cache reads, cache writes and
 * staleness checks go through a per-group handler from the app's Destiny cache. Passing
 * isRefreshing as true makes the loader skip the cache.
 */
package com.valdelor.bungiemobile.data.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

import org.joda.time.Instant;

abstract public class DestinyGroupResponseLoader <M extends TorrinoLoaderModel> extends BnetServiceLoaderGroup.GetGroup<M> {

    private DestinyCacheHandler<BnetGroupResponse> m_cacheHandler;

    public DestinyGroupResponseLoader(Context context, String groupId, boolean bCalculateFriendState, boolean isRefreshing) {
        super(context, groupId, bCalculateFriendState);
        setShouldSkipCache(isRefreshing);
        // The handler is obtained for this group id.
        m_cacheHandler = BnetApp.destinyCache().getGroupResponse(groupId);
    }

    @Override
    protected BnetGroupResponse getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }    

    @Override
    protected void putDataIntoCache(BnetGroupResponse data) {
        // The parent's cache write runs first, then the same data also goes to the group handler.
        super.putDataIntoCache(data);
        m_cacheHandler.putIntoCache(data);
    }

    @Override
    protected boolean isDataStale(Instant lastLoadInstant) {
        // The handler decides staleness from the last load time.
        return m_cacheHandler.accessDateStale(lastLoadInstant);
    }
}
