/*
 * Loads one character's summary and caches it in that character's summary entry through a handler
 * bound at construction. The overrides pass the inherited loader's cache read, write and staleness
 * hooks straight to the handler and add no logic of their own.
 */
package com.valdelor.bungiemobile.data.loaders.character;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.joda.time.Instant;

public abstract class DestinyCharacterSummaryLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetCharacterSummary<M> {
    private final DestinyCacheHandler<BnetServiceResultDestinyCharacterSummary> m_cacheHandler;

    public DestinyCharacterSummaryLoader(Context context, DestinyCharacterId characterId, boolean skipCache) {
        super(context, characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId, false);
        // The skip flag can only be set once super returns, since Java requires the super call
        // first; the handler is assigned after that too.
        setShouldSkipCache(skipCache);
        m_cacheHandler = BnetApp.destinyCache().getCharacterSummaryCache(characterId);
    }

    @Override protected BnetServiceResultDestinyCharacterSummary getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetServiceResultDestinyCharacterSummary data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleInstant) {
        // Whether the cached summary counts as stale is decided by the handler's access-date check
        // against staleInstant.
        return m_cacheHandler.accessDateStale(staleInstant);
    }
}
