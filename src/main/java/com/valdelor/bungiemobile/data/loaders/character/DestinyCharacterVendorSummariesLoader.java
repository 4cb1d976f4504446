/*
 * Requests the vendor summaries for one character and caches them in that character's vendor
 * entry. One handler, fixed in the constructor, sits behind the overrides of the inherited
 * GetVendorSummariesForCurrentCharacter loader's cache hooks. Reads, writes and staleness checks
 * therefore all reach the same entry. The class is abstract so that subclasses can supply the
 * model type M.
 */
package com.valdelor.bungiemobile.data.loaders.character;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.joda.time.Instant;

public abstract class DestinyCharacterVendorSummariesLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetVendorSummariesForCurrentCharacter<M> {
    public DestinyCharacterVendorSummariesLoader(Context context, DestinyCharacterId characterId, boolean skipCache) {
        super(context, characterId.m_membershipType, characterId.m_characterId, false);
        setShouldSkipCache(skipCache);
        // No vendor hash is given, so this entry is keyed by the character alone, apart from the
        // per-vendor entries that the vendor result loader keys with a hash.
        m_cacheHandler = BnetApp.destinyCache().getCharacterVendorsCache(characterId);
    }
    @Override protected BnetServiceResultDestinyCharacterVendorSummaries getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetServiceResultDestinyCharacterVendorSummaries data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleInstant) {
        return m_cacheHandler.accessDateStale(staleInstant);
    }

    private final DestinyCacheHandler<BnetServiceResultDestinyCharacterVendorSummaries> m_cacheHandler;
}
