/*
 * Fetches one character's inventory and keeps it in that character's inventory cache entry. The
 * final handler, chosen in the constructor, serves the cache hooks of the inherited
 * GetCharacterInventory loader. Reads, writes and stale checks all go to the same entry.
 * Subclasses supply the model type M.
 */
package com.valdelor.bungiemobile.data.loaders.character;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.joda.time.Instant;

public abstract class DestinyCharacterInventoryLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetCharacterInventory<M> {
    private final DestinyCacheHandler<BnetServiceResultDestinyInventory> m_cacheHandler;

    public DestinyCharacterInventoryLoader(Context context, DestinyCharacterId characterId, boolean skipCache) {
        // Unlike the advisor and vendor requests, this one also takes the membership id, so all
        // three parts of the character id reach the service.
        super(context, characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId, false);
        setShouldSkipCache(skipCache);
        m_cacheHandler = BnetApp.destinyCache().getCharacterInventoryCache(characterId);
    }
    @Override protected BnetServiceResultDestinyInventory getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetServiceResultDestinyInventory data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleDate) {
        return m_cacheHandler.accessDateStale(staleDate);
    }
}
