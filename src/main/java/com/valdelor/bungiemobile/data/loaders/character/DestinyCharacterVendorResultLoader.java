/*
 * Loads one vendor's data for a character, with metadata, and caches it in an entry keyed by both
 * the character and the vendor hash. The handler chosen in the constructor backs the inherited
 * loader's cache read, write and staleness hooks. Each loader instance is therefore tied to a
 * single character and vendor pair. Subclasses set the model type M.
 */
package com.valdelor.bungiemobile.data.loaders.character;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.character.DestinyCharacterCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.joda.time.Instant;

public abstract class DestinyCharacterVendorResultLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetVendorForCurrentCharacterWithMetadata<M> {
    /**
     * This is a character-level handler type, unlike the plain DestinyCacheHandler that the other
     * loaders here hold.
     */
    private final DestinyCharacterCacheHandler<BnetServiceResultDestinyVendorResult> m_cacheHandler;

    public DestinyCharacterVendorResultLoader(Context context, DestinyCharacterId characterId, long vendorHash, boolean skipCache) {
        super(context, characterId.m_membershipType, characterId.m_characterId, vendorHash, false);

        setShouldSkipCache(skipCache);
        // The vendor hash is passed along with the character id, so the cache entry is chosen per
        // character and vendor pair rather than per character alone.
        m_cacheHandler = BnetApp.destinyCache().getCharacterVendorResultCache(characterId, vendorHash);
    }

    @Override protected BnetServiceResultDestinyVendorResult getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetServiceResultDestinyVendorResult data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleInstant) {
        return m_cacheHandler.accessDateStale(staleInstant);
    }
}
