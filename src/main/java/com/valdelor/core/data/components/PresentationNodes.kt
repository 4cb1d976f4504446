/*
 * Keeps the profile-wide and per-character presentation node maps inside the shared profile
 * response held by the base component, and publishes them as a single stored, shareable stream of
 * `PresentationNodeData` snapshots. `getPresentationNodes` creates that stream on first use and
 * starts a profile update for the presentation-node component when the data is stale or the caller
 * forces it. `setData` copies a response's two maps into the stored response, and
 * `updateListeners` pushes a fresh `LoadSuccess` snapshot. Both act only when the response has at
 * least one character entry and at least one profile node. A failure re-emits the last snapshot
 * marked `Failed`.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPresentationNodesComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodesComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class PresentationNodes(
    profile: DestinyProfile,
    data: BnetDestinyProfileResponse
) : BaseComponent(profile, data) {

    /**
     * Seeds empty containers so the safe-call assignments in `setProfileNodeData` and
     * `setCharacterNodeData` have a target; with null containers those writes would silently do
     * nothing.
     */
    init {
        m_data.profilePresentationNodes = BnetSingleComponentResponseDestinyPresentationNodesComponent()
        m_data.profilePresentationNodes?.data = BnetDestinyPresentationNodesComponent()
        m_data.profilePresentationNodes?.data?.nodes = mutableMapOf()

        m_data.characterPresentationNodes = BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent()
        m_data.characterPresentationNodes?.data = mutableMapOf()
    }

    /**
     * Created lazily by `getData` and kept out of serialization of this component.
     */
    @Transient
    private var m_observable: StoredData<PresentationNodeData>? = null

    fun getPresentationNodes(
        characterId: DestinyCharacterId,
        onUpdate: Action1<DestinyProfile>,
        forceUpdate: Boolean,
        context: Context,
        definitionCaches: DefinitionCaches,
        updateComponents: List<BnetDestinyComponentType>?
    ): Observable<StatefulData<PresentationNodeData>> {
        // The first call creates the stream seeded with whatever maps are currently stored, so
        // subscribers get a value before any network update.
        val observable: StoredData<PresentationNodeData> = getData()
        // An explicit component list from the caller replaces the default list of just
        // `PresentationNodes`.
        val components = updateComponents?.toTypedArray() ?: this.updateComponents()
        // With neither stale data nor a forced update, no request is made and the existing stream
        // is returned as is.
        if (this.isStale || forceUpdate) {
            m_profile.update(onUpdate, context, definitionCaches, *components)
        }
        return observable.share()
    }

    /**
     * Builds a new snapshot on each read from the current stored maps, substituting empty maps for
     * missing containers.
     */
    private val presentationNodeData: PresentationNodeData
        get() {
            val profileNodes: Map<Long, BnetDestinyPresentationNodeComponent> =
                m_data.profilePresentationNodes?.data?.nodes ?: mapOf()
            val characterData: Map<String, BnetDestinyPresentationNodesComponent> =
                m_data.characterPresentationNodes?.data ?: mapOf()
            return PresentationNodeData(profileNodes, characterData)
        }

    override fun updateComponents(): Array<BnetDestinyComponentType> =
        arrayOf(BnetDestinyComponentType.PresentationNodes)

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        m_observable?.notifyUpdate(
            StatefulData(DataState.Failed, m_observable?.data?.data)
        )
    }

    override fun updateListeners(
        response: BnetDestinyProfileResponse,
        definitionCaches: DefinitionCaches
    ) {
        // Both counts must be positive; for example, a response with three character entries but
        // zero profile nodes notifies nobody, and subscribers keep their previous value.
        val characterDataCount = response.characterPresentationNodes?.data?.size ?: 0
        if (characterDataCount > 0) {
            val profileNodeCount = response.profilePresentationNodes?.data?.nodes?.size ?: 0
            if (profileNodeCount > 0) {
                m_observable?.notifyUpdate(
                    StatefulData(DataState.LoadSuccess, presentationNodeData)
                )
            }
        }
    }

    /**
     * Uses the same guard as `updateListeners`, so a response that would not be published is also
     * not stored or marked as updated.
     */
    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val characterDataCount = response.characterPresentationNodes?.data?.size ?: 0
        if (characterDataCount > 0) {
            val profileNodeCount = response.profilePresentationNodes?.data?.nodes?.size ?: 0
            if (profileNodeCount > 0) {
                markUpdated()

                setProfileNodeData(response)
                setCharacterNodeData(response)
            }
        }
    }

    /**
     * Replaces the stored map reference outright rather than merging, so nodes absent from the
     * response are dropped.
     */
    private fun setProfileNodeData(response: BnetDestinyProfileResponse) {
        val profileNodes = response.profilePresentationNodes?.data?.nodes
        m_data.profilePresentationNodes?.data?.nodes = profileNodes
    }

    private fun setCharacterNodeData(response: BnetDestinyProfileResponse) {
        val characterData = response.characterPresentationNodes?.data
        m_data.characterPresentationNodes?.data = characterData
    }

    private fun getData(): StoredData<PresentationNodeData> {
        if (m_observable == null) {
            this.m_observable = StoredData.create(this.presentationNodeData)
        }
        return m_observable!!
    }

    /**
     * Profile nodes are keyed by node hash, and character entries are keyed by the character id
     * string passed to `createAllCharacterNodeData`.
     */
    data class PresentationNodeData(
        private val profileNodes: Map<Long, BnetDestinyPresentationNodeComponent>,
        private val characterNodes: Map<String, BnetDestinyPresentationNodesComponent>
    ) {
        // Merges the profile-wide nodes with the character's nodes; character nodes win on conflicts
        fun createAllCharacterNodeData(characterId: String): Map<Long, BnetDestinyPresentationNodeComponent> {
            // For example, profile {1: A, 2: B} and character {2: C, 3: D} give {1: A, 2: C, 3:
            // D}, built in a new mutable map.
            characterNodes[characterId]?.let { characterData ->
                characterData.nodes?.let { characterNodeMap ->
                    return profileNodes.keys.fold(
                        mutableMapOf<Long, BnetDestinyPresentationNodeComponent>()
                    ) { map, nodeHash ->
                        profileNodes[nodeHash]?.let { map[nodeHash] = it }
                        map
                    }.apply {
                        characterNodeMap.keys.forEach { nodeHash ->
                            characterNodeMap[nodeHash]?.let { this[nodeHash] = it }
                        }
                    }
                }
            }
            // An unknown character id, or a character entry with null nodes, yields the profile
            // map itself rather than a copy.
            return this.profileNodes
        }
    }

}
