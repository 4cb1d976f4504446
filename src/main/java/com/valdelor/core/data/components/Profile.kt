/*
 * Holds the profile component and the profile and character string variables inside the shared
 * profile response, and publishes a `BnetDestinyProfileComponentDefined` with a `DataState`
 * through one `StoredData` stream. That stream is handed out either as an Rx `Observable` by
 * `getProfile` or as `LiveData` by `getProfileLiveData`. The first request creates the stream
 * empty. If profile data is already stored, it builds the defined object on the profile's thread
 * pool and emits it as `Cached`, or as `Loading` when a refresh is also starting. A refresh is
 * requested when there is no stream yet, when the stream is stale against a two-minute TTL, or
 * when forced. `setData` copies new values in, `updateListeners` emits `LoadSuccess`, and a
 * failure re-emits the last value as `Failed`.
 */
package com.valdelor.core.data.components

import android.content.Context

import androidx.lifecycle.LiveData

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

import rx.Observable
import rx.functions.Action1

class Profile(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {

    companion object {
        /**
         * 1000 * 60 * 2 = 120,000, which is two minutes given the millisecond factor, and is
         * passed to `isStale` to decide whether a refresh is needed.
         */
        private const val k_DESTINY_PROFILE_STALENESS_TTL = (1000 * 60 * 2).toLong()
    }

    @Transient
    private var m_profileObservable: StoredData<BnetDestinyProfileComponentDefined>? = null

    /**
     * Creates the container whose presence the first check in `setData` requires before any
     * profile data is stored.
     */
    init {
        m_data.profile = BnetSingleComponentResponseDestinyProfileComponent()
    }

    /**
     * Synchronized so concurrent callers cannot both see a null stream and each create one.
     */
    @Synchronized
    fun getProfile(
        onUpdate: Action1<DestinyProfile>,
        forceUpdate: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches,
        updateComponents: List<BnetDestinyComponentType>?
    ): Observable<StatefulData<BnetDestinyProfileComponentDefined>> {

        var needsUpdate = true
        // An update is skipped only when a stream exists, it is not stale under the TTL, and the
        // caller did not force one; for example, a first call always updates because the stream is
        // still null.
        if (m_profileObservable != null && !m_profileObservable!!.isStale(k_DESTINY_PROFILE_STALENESS_TTL) && !forceUpdate) {
            needsUpdate = false
        }

        // if they didn't pass in components, use the default
        val components = updateComponents?.toTypedArray() ?: this.updateComponents()

        if (m_profileObservable == null) {
            // Starts with no data, so subscribers see nothing until the background build or a
            // later update emits.
            m_profileObservable = StoredData.create(null)

            // The initial emission happens only if profile data from an earlier response is
            // already stored.
            m_data.profile?.data?.let { data ->
                val hasUpdate = needsUpdate
                // Building the defined object runs off the calling thread, so this emission can
                // arrive after the update below has started.
                m_profile.threadPool.execute {
                    val profile = BnetDestinyProfileComponentDefined(data, m_data, definitionCaches)
                    m_profileObservable?.notifyUpdate(
                        StatefulData(
                            if (hasUpdate) DataState.Loading else DataState.Cached,
                            profile
                        )
                    )
                }
            }
        }

        if (needsUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *components)
        }

        // `share` is called on the same stream for every caller, so all subscribers see the same
        // emissions.
        return m_profileObservable!!.share()
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> =
        arrayOf(
            BnetDestinyComponentType.Profiles,
            BnetDestinyComponentType.Characters,
            BnetDestinyComponentType.CharacterEquipment,
            BnetDestinyComponentType.CharacterRenderData,
            BnetDestinyComponentType.CharacterLoadouts,
            BnetDestinyComponentType.StringVariables,
            // ItemComponent
            BnetDestinyComponentType.ItemCommonData,
            BnetDestinyComponentType.ItemInstances,
            BnetDestinyComponentType.ItemObjectives,
            BnetDestinyComponentType.ItemPerks,
            BnetDestinyComponentType.ItemSockets,
            BnetDestinyComponentType.ItemStats,
            BnetDestinyComponentType.ItemPlugStates,
            BnetDestinyComponentType.ItemPlugObjectives,
            BnetDestinyComponentType.ItemReusablePlugs,
            BnetDestinyComponentType.ItemTalentGrids,
            BnetDestinyComponentType.Craftables,
            BnetDestinyComponentType.SocialCommendations
        )

    /**
     * Follows the same steps as `getProfile`, but always requests the default component list and
     * returns the stream as `LiveData`.
     */
    fun getProfileLiveData(
        onUpdate: Action1<DestinyProfile>,
        forceUpdate: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches
    )
            : LiveData<StatefulData<BnetDestinyProfileComponentDefined>> {

        var needsUpdate = true
        if (m_profileObservable != null && !m_profileObservable!!.isStale(k_DESTINY_PROFILE_STALENESS_TTL) && !forceUpdate) {
            needsUpdate = false
        }

        if (m_profileObservable == null) {
            m_profileObservable = StoredData.create(null)

            m_data.profile?.data?.let { data ->
                val hasUpdate = needsUpdate
                m_profile.threadPool.execute {
                    val profile = BnetDestinyProfileComponentDefined(data, m_data, definitionCaches)
                    m_profileObservable?.notifyUpdate(
                        StatefulData(
                            if (hasUpdate) DataState.Loading else DataState.Cached,
                            profile
                        )
                    )
                }
            }
        }

        if (needsUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *this.updateComponents())
        }

        return m_profileObservable!!.shareLiveData()
    }

    @Synchronized
    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // A response without profile data leaves the stored profile and its update time untouched,
        // while the string variables below are still processed.
        if (m_data.profile != null && response.profile?.data != null) {
            markUpdated()

            val responseProfile = response.profile
            // Stores the response's profile component object in place of the previous one.
            responseProfile?.data?.let { profileComponent ->
                m_data.profile?.data = profileComponent
            }
        }

        // Only the data map is carried over, in a new wrapper; a missing or null map keeps the
        // previously stored character variables.
        val characterStringVariables = response.characterStringVariables
        if (characterStringVariables != null) {
            val dataMap = characterStringVariables.data
            if (dataMap != null) {
                val newCharacterStringVars = BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent()
                newCharacterStringVars.data = dataMap
                m_data.characterStringVariables = newCharacterStringVars
            }
        }

        // Profile string variables follow the same rule: they are replaced only when the response
        // carries data.
        val profileStringVariables = response.profileStringVariables
        if (profileStringVariables?.data != null) {
            val variables = BnetSingleComponentResponseDestinyStringVariablesComponent()
            variables.data = profileStringVariables.data
            m_data.profileStringVariables = variables
        }
    }

    /**
     * Does nothing until some caller has created the stream; a response with no profile data emits
     * the given state with null data.
     */
    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        if (m_profileObservable != null) {
            val dataHolder = data.profile?.data?.let { profileData ->
                BnetDestinyProfileComponentDefined(
                    profileData,
                    m_data,
                    definitionCaches
                )
            }
            m_profileObservable?.notifyUpdate(StatefulData(dataState, dataHolder))
        }
    }

    /**
     * Re-emits the previously delivered profile with `Failed`, so subscribers keep showing the
     * last good value.
     */
    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        if (m_profileObservable != null) {
            val previousData: BnetDestinyProfileComponentDefined? =
                m_profileObservable?.data?.data

            m_profileObservable?.notifyUpdate(
                StatefulData(
                    DataState.Failed,
                    if (previousData != null) previousData else null
                )
            )
        }
    }

    /**
     * Responses without profile data emit nothing, so subscribers are not handed a null profile on
     * success.
     */
    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if (response.profile?.data != null) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }
}
