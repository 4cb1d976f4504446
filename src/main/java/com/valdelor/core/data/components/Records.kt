/*
 * Keeps a profile's records, both profile-wide and per character, copied from profile responses,
 * and publishes RecordsData snapshots through a StoredData that is created on first use. setData
 * copies scores and record maps only when a response has both character records and profile
 * records. updateListeners then emits LoadSuccess under the same test, while
 * updateListenersFailure re-emits the last snapshot marked Failed. getRecords and
 * getRecordsLiveData create the store if needed, ask the profile to update when the data is stale
 * or a refresh is forced, and return the shared stream.
 */
package com.valdelor.core.data.components

import android.content.Context
import androidx.lifecycle.LiveData
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyProfileRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import rx.Observable
import rx.functions.Action1

class Records(destinyProfile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(destinyProfile, data) {

    /**
     * Marked transient so serialization skips it; stays null until getData runs, so any notify
     * call before then does nothing.
     */
    @Transient private var m_observable: StoredData<RecordsData>? = null

    /**
     * Seeds empty containers so the nested ?. assignments in setProfileRecords land on real
     * objects and getRecordsData starts from empty maps.
     */
    init {
        m_data.profileRecords = BnetSingleComponentResponseDestinyProfileRecordsComponent()
        m_data.profileRecords?.data = BnetDestinyProfileRecordsComponent()
        m_data.profileRecords?.data?.records = mutableMapOf()
        m_data.characterRecords = BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent()
        m_data.characterRecords?.data = mutableMapOf()
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> = arrayOf(BnetDestinyComponentType.Records)

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Emits only when both maps are non-empty; a response with three characters' records but
        // no profile records notifies no one.
        if ((response.characterRecords?.data?.size ?: 0) > 0 && (response.profileRecords?.data?.records?.size ?: 0) > 0) {
            m_observable?.notifyUpdate(StatefulData(DataState.LoadSuccess, getRecordsData()))
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        m_observable?.notifyUpdate(StatefulData(DataState.Failed, m_observable?.data?.data))
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Same test as updateListeners, so a partial response neither overwrites stored records
        // nor clears staleness through markUpdated.
        if ((response.characterRecords?.data?.size ?: 0) > 0 && (response.profileRecords?.data?.records?.size ?: 0) > 0) {
            markUpdated()
            setProfileRecords(response)
            setCharacterRecordData(response)
        }
    }

    private fun setProfileRecords(response: BnetDestinyProfileResponse) {
        m_data.profileRecords?.data?.score = response.profileRecords?.data?.score
        m_data.profileRecords?.data?.activeScore = response.profileRecords?.data?.activeScore
        m_data.profileRecords?.data?.legacyScore = response.profileRecords?.data?.legacyScore
        m_data.profileRecords?.data?.lifetimeScore = response.profileRecords?.data?.lifetimeScore
        // Replaces the whole map reference instead of merging, so records missing from the new
        // response are dropped.
        m_data.profileRecords?.data?.records = response.profileRecords?.data?.records
    }

    private fun setCharacterRecordData(response: BnetDestinyProfileResponse) {
        m_data.characterRecords?.data = response.characterRecords?.data
    }

    data class RecordsData(
            val activeScore: Int, val legacyScore: Int, private val lifetimeScore: Int,
            private val profileRecords: Map<Long, BnetDestinyRecordComponent>, private val characterRecords: Map<String, BnetDestinyRecordsComponent>
    ) {
        /**
         * Merges profile records with one character's records, and character entries win on shared
         * keys: profile {1:A, 2:B} with character {2:C} gives {1:A, 2:C}. An unknown character id
         * returns profileRecords itself rather than a copy.
         */
        fun createAllCharacterRecordData(characterId: String): Map<Long, BnetDestinyRecordComponent> {
            val characterRecordMap = characterRecords[characterId]?.records
            return if (characterRecordMap != null) {
                val allRecords = mutableMapOf<Long, BnetDestinyRecordComponent>()
                // Copy all the profile records
                profileRecords.keys.forEach { record ->
                    profileRecords[record]?.let {
                        allRecords[record] = it
                    }
                }
                // Copy over the character records so they overwrite the profile records
                characterRecordMap.keys.forEach { record ->
                    characterRecordMap[record]?.let {
                        allRecords[record] = it
                    }
                }

                allRecords
            } else {
                profileRecords
            }
        }
    }

    /**
     * Missing legacy and lifetime scores become 0, and missing maps become empty maps, so the data
     * class never holds nulls.
     */
    private fun getRecordsData(): RecordsData {
        // The active score falls back to the total score when it is missing
        return RecordsData(
                m_data.profileRecords?.data?.activeScore ?: m_data.profileRecords?.data?.score ?: 0, m_data.profileRecords?.data?.legacyScore
                ?: 0, m_data.profileRecords?.data?.lifetimeScore ?: 0,
                m_data.profileRecords?.data?.records ?: mutableMapOf(), m_data.characterRecords?.data ?: mutableMapOf()
        )
    }

    fun getRecords(destinyCharacterId: DestinyCharacterId, onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches, components: List<BnetDestinyComponentType>? = null): Observable<StatefulData<RecordsData>> {
        val data = getData()
        // A caller-supplied component list replaces the default Records type for this update only.
        val updateComponents = components?.toTypedArray() ?: updateComponents()

        // The update goes through the shared profile, and the stream is returned whether or not an
        // update was started.
        if (isStale() || forceRefresh) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents)
        }

        return data.share()
    }

    /**
     * The snapshot from getRecordsData is taken only when the store is created; later values come
     * only from notifyUpdate.
     */
    private fun getData(): StoredData<RecordsData> {
        val data = m_observable
        var ret: StoredData<RecordsData>

        if (data == null) {
            ret = StoredData.create(getRecordsData())
            m_observable = ret
        } else {
            ret = data
        }

        return ret
    }

    /**
     * Same flow as getRecords, but it always requests the default components and returns LiveData
     * instead of an Observable.
     */
    fun getRecordsLiveData(destinyCharacterId: DestinyCharacterId, onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches): LiveData<StatefulData<RecordsData>> {
        val data = getData()

        if (isStale() || forceRefresh) {
            m_profile.update(onUpdate, context, definitionCaches, *updateComponents())
        }

        return data.shareLiveData()
    }
}
