package com.valdelor.bungiemobile.data.loaders.account;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import org.joda.time.Instant;

/**
 * Loads the Torrino account linked to a Destiny membership and caches it in that membership's
 * Torrino account entry.
 */
public abstract class DestinyAccountTorrinoAccountLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderUser.GetTorrinoAccount<M> {
    private final DestinyCacheHandler<BnetTorrinoAccount> m_cacheHandler;

    public DestinyAccountTorrinoAccountLoader(Context context, DestinyMembershipId destinyId, boolean skipCache) {
        // Here the membership id comes before the type, the reverse of the Destiny loaders; keep
        // this order when changing the call.
        super(context, destinyId.m_membershipId, destinyId.m_membershipType);
        setShouldSkipCache(skipCache);
        // The entry is keyed by the Destiny membership, not by a Torrino account id.
        m_cacheHandler = BnetApp.destinyCache().getTorrinoAccountCache(destinyId);
    }
    @Override protected BnetTorrinoAccount getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetTorrinoAccount data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleDate) {
        return m_cacheHandler.accessDateStale(staleDate);
    }
}
