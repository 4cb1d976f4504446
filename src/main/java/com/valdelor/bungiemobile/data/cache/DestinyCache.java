package com.valdelor.bungiemobile.data.cache;

import android.util.LruCache;

import com.valdelor.bungiemobile.data.cache.character.DestinyCharacterCacheHandler;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

/**
 * The in-memory caches of the platform's Destiny data, one per kind of data, each reached through
 * a {@link DestinyCacheHandler} for one key.
 */
public class DestinyCache {
    private static final int CHARACTER_ENTRIES = 16;
    private static final int ACCOUNT_ENTRIES = 8;

    private static final String KEY_GROUP = "group_response_";
    private static final String KEY_MEDIA_ITEM = "destiny_media_item";

    private final LruCache<String, ICacheItem<BnetServiceResultDestinyInventory>> m_inventories = new LruCache<>(CHARACTER_ENTRIES);
    private final LruCache<String, ICacheItem<BnetServiceResultDestinyCharacterSummary>> m_characterSummaries = new LruCache<>(CHARACTER_ENTRIES);
    private final LruCache<String, ICacheItem<BnetServiceResultDestinyAdvisorData>> m_advisors = new LruCache<>(CHARACTER_ENTRIES);
    private final LruCache<String, ICacheItem<BnetServiceResultDestinyCharacterVendorSummaries>> m_vendorSummaries = new LruCache<>(CHARACTER_ENTRIES);
    private final LruCache<String, ICacheItem<BnetServiceResultDestinyVendorResult>> m_vendorResults = new LruCache<>(CHARACTER_ENTRIES * 4);
    private final LruCache<String, ICacheItem<BnetServiceResultDestinyAccount>> m_destinyAccounts = new LruCache<>(ACCOUNT_ENTRIES);
    private final LruCache<String, ICacheItem<BnetTorrinoAccount>> m_torrinoAccounts = new LruCache<>(ACCOUNT_ENTRIES);
    private final LruCache<String, ICacheItem<BnetGroupResponse>> m_groups = new LruCache<>(ACCOUNT_ENTRIES);
    private final LruCache<String, ICacheItem<MediaItem>> m_mediaItems = new LruCache<>(1);

    public DestinyCharacterCacheHandler<BnetServiceResultDestinyInventory> getCharacterInventoryCache(DestinyCharacterId id) {
        return new DestinyCharacterCacheHandler<>(id, DataCacheUtilities.DestinyCharacterIdKey.BnetServiceResultDestinyInventory, m_inventories);
    }

    public DestinyCharacterCacheHandler<BnetServiceResultDestinyCharacterSummary> getCharacterSummaryCache(DestinyCharacterId id) {
        return new DestinyCharacterCacheHandler<>(id, DataCacheUtilities.DestinyCharacterIdKey.BnetServiceResultDestinyCharacterSummary, m_characterSummaries);
    }

    public DestinyCharacterCacheHandler<BnetServiceResultDestinyAdvisorData> getAdvisorCache(DestinyCharacterId id) {
        return new DestinyCharacterCacheHandler<>(id, DataCacheUtilities.DestinyCharacterIdKey.BnetServiceResultDestinyAdvisorData, m_advisors);
    }

    public DestinyCharacterCacheHandler<BnetServiceResultDestinyCharacterVendorSummaries> getCharacterVendorsCache(DestinyCharacterId id) {
        return new DestinyCharacterCacheHandler<>(id, DataCacheUtilities.DestinyCharacterIdKey.BnetServiceResultDestinyCharacterVendorSummaries, m_vendorSummaries);
    }

    /**
     * One entry per character and vendor: the vendor hash is added to the character part of the key.
     */
    public DestinyCharacterCacheHandler<BnetServiceResultDestinyVendorResult> getCharacterVendorResultCache(DestinyCharacterId id, long vendorHash) {
        DestinyCharacterId vendorKeyId = new DestinyCharacterId(id.m_membershipType, id.m_membershipId, id.m_characterId + "_" + vendorHash);
        return new DestinyCharacterCacheHandler<>(vendorKeyId, DataCacheUtilities.DestinyCharacterIdKey.BnetServiceResultDestinyVendorResult, m_vendorResults);
    }

    public DestinyCacheHandler<BnetServiceResultDestinyAccount> getDestinyAccountCache(DestinyMembershipId id) {
        return new DestinyCacheHandler<>(DataCacheUtilities.Keys.getDestinyAccountKey(id), DataCacheUtilities.defaultLifetime(), m_destinyAccounts);
    }

    public DestinyCacheHandler<BnetTorrinoAccount> getTorrinoAccountCache(DestinyMembershipId id) {
        return new DestinyCacheHandler<>(DataCacheUtilities.Keys.getTorrinoAccountKey(id), DataCacheUtilities.defaultLifetime(), m_torrinoAccounts);
    }

    public DestinyCacheHandler<BnetGroupResponse> getGroupResponse(String groupId) {
        return new DestinyCacheHandler<>(KEY_GROUP + groupId, DataCacheUtilities.defaultLifetime(), m_groups);
    }

    public DestinyCacheHandler<MediaItem> getMediaItemCacheHandler() {
        return new DestinyCacheHandler<>(KEY_MEDIA_ITEM, DataCacheUtilities.getDefaultLifetimeMedium(), m_mediaItems);
    }
}
