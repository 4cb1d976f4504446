/*
 * Requests advisor data for one character and caches it in that character's advisor entry. The
 * constructor binds a single final cache handler. The overrides send every cache read, write and
 * staleness check of the inherited GetAdvisorsForCurrentCharacter loader to it. The class is
 * abstract, leaving the model type M to subclasses.
 */
package com.valdelor.bungiemobile.data.loaders.character;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.joda.time.Instant;

public abstract class DestinyCharacterAdvisorLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetAdvisorsForCurrentCharacter<M> {
    public DestinyCharacterAdvisorLoader(Context context, DestinyCharacterId characterId, boolean skipCache) {
        // Only the membership type and character id go to the request, but the cache lookup below
        // uses the whole character id, membership id included.
        super(context, characterId.m_membershipType, characterId.m_characterId, false);
        setShouldSkipCache(skipCache);
        m_cacheHandler = BnetApp.destinyCache().getAdvisorCache(characterId);
    }

    @Override protected BnetServiceResultDestinyAdvisorData getDataFromCache() {
        return m_cacheHandler.getFromCache();
    }
    @Override protected void putDataIntoCache(BnetServiceResultDestinyAdvisorData data) {
        m_cacheHandler.putIntoCache(data);
    }
    @Override protected boolean isDataStale(Instant staleDate) {
        return m_cacheHandler.accessDateStale(staleDate);
    }

    private final DestinyCacheHandler<BnetServiceResultDestinyAdvisorData> m_cacheHandler;
}
