/*
 * Fetches a Destiny account from the service and keeps a copy in a per-membership cache. It does
 * this by tying the inherited GetAccount request to one cache handler, which is chosen in the
 * constructor. The three overrides send the cache reads, writes and staleness checks to that
 * handler. The class stays abstract, so subclasses fix the model type M.
 */
package com.valdelor.bungiemobile.data.loaders.account;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.joda.time.Instant;

public abstract class DestinyAccountAccountLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetAccount<M> {
    public DestinyAccountAccountLoader(Context context, DestinyMembershipId destinyId, boolean skipCache) {
        // Membership type comes before membership id here, in the parameter order this request
        // takes.
        super(context, destinyId.m_membershipType, destinyId.m_membershipId, false);
        setShouldSkipCache(skipCache);
        // The handler is picked once per loader, so a given instance only reads and writes this
        // membership's account entry; another membership needs a new loader.
        m_cacheHandler = BnetApp.destinyCache().getDestinyAccountCache(destinyId);
    }
    @Override protected BnetServiceResultDestinyAccount getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetServiceResultDestinyAccount data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleDate) {
        // Staleness is judged by the handler's access-date check against staleDate; this class
        // adds no rule of its own.
        return m_cacheHandler.accessDateStale(staleDate);
    }

    private final DestinyCacheHandler<BnetServiceResultDestinyAccount> m_cacheHandler;
}
