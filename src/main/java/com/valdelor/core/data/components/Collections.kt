/*
 * Keeps the profile-wide and per-character collectible states from a profile response and
 * publishes them as a CollectionsData snapshot through one lazily created StoredData.
 * getCollections creates that StoredData, seeded with the current snapshot, and asks the profile
 * to refresh the Collectibles component when the data is stale or a refresh is forced. setData
 * stores the raw response pieces. updateListeners then pushes a fresh snapshot, and
 * updateListenersFailure re-sends the last snapshot marked Failed.
 */
package com.valdelor.core.data.components

import android.content.Context
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectiblesComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import kotlin.jvm.Transient
import rx.Observable
import rx.functions.Action1

class Collections(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {

    init {
        // Start with no collectibles loaded
        m_data.profileCollectibles = null
        m_data.characterCollectibles = null
    }

    /**
     * Kept out of serialization. It stays null until the data getter first runs, and while it is
     * null both listener methods do nothing.
     */
    @Transient private var m_observable: StoredData<Any>? = null

    data class CollectionsData(
            /**
             * Profile-wide collectible states.
             */
            private val profileCollectibles: Map<out Long?, Any?>,

            /**
             * Collectible components keyed by character id.
             */
            private val characterCollectibles: Map<out String?, BnetDestinyCollectiblesComponent?>,

            /**
             * Collectible hashes that are considered recent.
             */
            val recentCollectibleHashes: List<Long>?
    ) {
        /**
         * Character entries are written over a copy of the profile map, so a character value wins
         * on a shared hash: profile {1:A, 2:B} with character {2:C} gives {1:A, 2:C}. An unknown
         * id, or a character with no collectibles, returns the profile map itself rather than a
         * copy.
         */
        fun getCollectibleComponents(characterId: String): Map<out Long?, Any?> {
            val charData: BnetDestinyCollectiblesComponent? = characterCollectibles[characterId]
            charData?.collectibles?.let {
                val collectibleComponents: MutableMap<Long?, Any?> = profileCollectibles.toMutableMap()
                collectibleComponents.putAll(it.toMap())
                return collectibleComponents
            }
            return profileCollectibles
        }
    }

    private val collectionsData: CollectionsData
        get() {
            // Each missing response part falls back to an empty map or list, so a snapshot can
            // always be built, even before any data has arrived.
            val profileData = m_data.profileCollectibles?.data?.collectibles ?: mapOf()
            val characterData = m_data.characterCollectibles?.data ?: mapOf()
            val recents = m_data.profileCollectibles?.data?.recentCollectibleHashes ?: listOf()
            return CollectionsData(profileData, characterData, recents)
        }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(
                BnetDestinyComponentType.Collectibles
        )
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        m_observable?.let {
            // The previous snapshot is read back from the StoredData, so subscribers keep their
            // last data alongside the Failed state.
            val oldCallBack = it.data?.data as CollectionsData?
            it.notifyUpdate(
                    StatefulData(
                            DataState.Failed,
                            oldCallBack
                    )
            )
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Absent parts count as size 0, so a response that lacks either part sends no update at
        // all.
        val charCollSize = response.characterCollectibles?.data?.size ?: 0
        val profileCollSize = response.profileCollectibles?.data?.collectibles?.size ?: 0
        // Only notify when both character and profile collectibles came back
        if (charCollSize > 0 && profileCollSize > 0) {
            m_observable?.let {
                it.notifyUpdate(
                        StatefulData(
                                DataState.LoadSuccess,
                                collectionsData
                        )
                )
            }
        }
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        markUpdated()
        m_data.profileCollectibles = response.profileCollectibles
        m_data.characterCollectibles = response.characterCollectibles
    }

    /**
     * Creates the StoredData on first access, seeded with whatever collectibles are currently
     * held, and reuses it after that.
     */
    private val data: StoredData<Any>
        get() {
            var observable = m_observable
            if (observable == null) {
                val initdata = collectionsData
                observable = StoredData.create<Any>(initdata)
                m_observable = observable
            }
            return observable
        }

    fun getCollections(characterId: DestinyCharacterId, onRefreshCallback: Action1<DestinyProfile>, forceUpdate: Boolean, context: Context, definitionCaches: DefinitionCaches) : Observable<StatefulData<Any>> {
        // Taken before the refresh so that m_observable exists when the listener methods run,
        // since they skip work while it is null.
        val data = data
        if (isStale || forceUpdate) {
            m_profile.update(
                    onRefreshCallback,
                    context,
                    definitionCaches,
                    *updateComponents()
            )
        }
        // Returned shared, so every caller subscribes to the same StoredData.
        return data.share()
    }
}
