/*
 * A profile "journey" list screen that shows a guardian rank header, a commendations summary, a
 * titles and seals tile, and active and legacy triumph tiles. registerLoaders zips four
 * refreshable sources: social commendations, profile, records and presentation nodes. Each result
 * is pushed into the ProfileAboutFragmentModel, which is also given derived seasonal data and
 * objective definitions. onUpdateDestinyProgressions then clears the adapter, rebuilds its
 * sections through initializeAdapter() and fills each one. The section index fields are -1 until
 * those sections exist, and every fill step checks for that. Both ids must be set, as newInstance
 * does, before loaders register.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.databinding.DashboardListFragmentBinding
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment.D2GuardianDashboardFeature
import com.valdelor.bungiemobile.experiences.profile.SealsListEntry
import com.valdelor.bungiemobile.experiences.profile.about.ProfileAboutFragmentModel
import com.valdelor.bungiemobile.experiences.records.entry.SealsActivity
import com.valdelor.bungiemobile.experiences.records.entry.TriumphsActivity
import com.valdelor.bungiemobile.experiences.records.entry.TriumphsFragment
import com.valdelor.bungiemobile.experiences.seasons.D2SeasonModel
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.ZipData4
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import java.text.NumberFormat
import java.util.Locale

class JourneyFragment: ListDBFragment<ProfileAboutFragmentModel>() {

    /**
     * Membership whose profile and commendations are loaded, and which is passed to the
     * commendations screen.
     */
    var m_membershipId by Argument<DestinyMembershipId>()
    /**
     * Character whose records and presentation nodes are loaded; it is also the character used for
     * seal counts and the triumphs and seals screens.
     */
    var m_characterId by Argument<DestinyCharacterId>()

    /**
     * Latest triumph tiles, replaced on each addTriumphItems call, so the detail text is set on
     * the instances just added.
     */
    private var legacyTriumphsItem: DashboardGridItem? = null
    private var triumphsItem: DashboardGridItem? = null

    /**
     * Section positions returned by m_adapter.addSection in initializeAdapter(); -1 means the
     * section has not been built, and fill methods skip it.
     */
    private var emptySectionIndex: Int = -1
    private var guardianRankSectionIndex: Int = -1
    private var commendationsSectionIndex: Int = -1
    private var titlesSectionIndex: Int = -1
    private var triumphsSectionIndex: Int = -1
    private var bottomSpacerSectionIndex: Int = -1

    /**
     * Options menu participation is enabled after the base class has built the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Hands the inflated list and loading views to the base class fields, which drive list display
     * and the progress state.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = DashboardListFragmentBinding.inflate(inflater, container, false)

        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun registerLoaders(context: Context) {
        val profile = BnetApp.get(context).destinyDataManager().getProfile(m_membershipId, context)
        val socialCommendations = BnetApp.get(context).destinyDataManager().getSocialCommendations(m_membershipId, false, context)
        val records = BnetApp.get(context).destinyDataManager().getRecords(m_characterId, context)
        val nodes = BnetApp.get(context).destinyDataManager().getPresentationNodes(m_characterId, context)
        // Zip order fixes the result slots: data1 commendations, data2 profile, data3 records,
        // data4 presentation nodes.
        val zipper = ZipRefreshable
                .zip4(socialCommendations, profile, records, nodes)

        // Root nodes are read once per registration and reused by every later update.
        val rootNodes = TriumphsFragment.getRootNodes(context)

        // The observable is filtered with RxUtils.onChange(). The next lambda writes the zipped
        // result into the model, and the last rebuilds the list from the model. The tag is what
        // onDestroy unregisters.
        registerRefreshableKotlin(
                zipper,
                { observable ->
                    observable.filter(RxUtils.onChange())
                },
                { result ->
                    result?.data1?.let { model.onProfileSocialCommendationsUpdate(it) }
                    // These model updates run before the seasonal computation below, which reads
                    // model.profileResponse and model.characterProgressionResponse from the model
                    // rather than from result.
                    result?.data2?.let { model.onProfileDataUpdate(it) }
                    result?.data3?.let { model.onTriumphRecordsUpdate(it) }


                    // Either slot may be null when its source has no data; characterNodeData is
                    // then null too, and both are passed on as null.
                    val recordsData = result?.data3?.data
                    val nodesData = result?.data4?.data
                    val characterNodeData = nodesData?.createAllCharacterNodeData(m_characterId.m_characterId)
                    model.seasonalCompoundData = loadSeasonalChallengeDefinitions(model.profileResponse, recordsData, nodesData, model.characterProgressionResponse)
                    // The objective definitions stored here are read back by updateTriumphsViews
                    // from model.recordsData by position.
                    model.onRecordsDataUpdate(TriumphsFragment.loadObjectiveDefinitions(rootNodes, characterNodeData, recordsData, context))
                },
                { model ->
                    onUpdateDestinyProgressions(model)
                },
                "destiny_progressions"
        )
    }

    /**
     * Unregisters under the same tag used in registerLoaders, before the base class tears down.
     */
    override fun onDestroy() {
        unregister("destiny_progressions")
        super.onDestroy()
    }

    /**
     * Builds the seasonal bundle: the season definition and model, the current character's
     * records, an optional event card, the event triumph node to show, and each character's single
     * visible event child node.
     */
    private fun loadSeasonalChallengeDefinitions(profileDefined: BnetDestinyProfileComponentDefined?, records: Records.RecordsData?, nodes: PresentationNodes.PresentationNodeData?, progression: BnetDestinyCharacterProgressionComponentDefined?): D2DirectorDashboardFragment.SeasonalCompoundData {
        val definitionCaches = destinyDataManager().definitionCaches
        val allDestinyPresentationNodeDefinition = nodes?.createAllCharacterNodeData(m_characterId.m_characterId)
        val allDestinyRecordsDefinition = records?.createAllCharacterRecordData(m_characterId.m_characterId)
        // Season hash falls back from the profile to core settings, and then to 0L when neither is
        // available.
        val season = profileDefined?.m_data?.currentSeasonHash ?: CoreSettings.getDestinyCoreSettings()?.currentSeasonHash ?: 0L
        val seasonDefinition = definitionCaches.getSeasonDefinition(season)
        var eventCardDefinition: BnetDestinyEventCardDefinition? = null
        // An event card is looked up only when the profile has an active card and core settings
        // give a hub card hash that differs from it. Otherwise eventCardDefinition stays null and
        // nothing below picks an event node.
        profileDefined?.m_data?.activeEventCardHash?.let {
            val eventCardHash = it
            val seasonalHubEventCardHash = CoreSettings.getDestinyCoreSettings()?.seasonalHubEventCardHash
            if (seasonalHubEventCardHash != null && eventCardHash != seasonalHubEventCardHash) {
                eventCardDefinition = BnetApp.get(context).assetManager.worldDatabase().getDestinyEventCardDefinition(eventCardHash)
            }
        }
        // LinkedHashSet keeps profile order and drops repeats, so hashes [5, 7, 5] become {5, 7}.
        val seasonHashes = LinkedHashSet<Long>().apply {
            profileDefined?.m_data?.seasonHashes?.let { addAll(it.map { hash -> hash.toLong() }) }
        }
        val seasonPassHashes = LinkedHashSet<Long>().apply {
            profileDefined?.m_data?.seasonPassHashes?.let { addAll(it.map { hash -> hash.toLong() }) }
        }
        val model = D2SeasonModel.createModel(
                season,
                m_characterId,
                progression,
                season,
                seasonHashes,
                seasonPassHashes,
                definitionCaches)
        // triumphsNodeDefinition remains null without an event card or its triumphs node hash.
        // allActivePresentationNode maps a character id to a child node hash.
        var triumphsNodeDefinition: BnetDestinyPresentationNodeDefinition? = null
        val allActivePresentationNode = mutableMapOf<Long, Long>()
        eventCardDefinition?.takeIf { it != null }?.let { activeEvent ->
            activeEvent.triumphsPresentationNodeHash?.let { presentationNodeHash ->
                val eventNodeDefinition = BnetApp.get(context).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(presentationNodeHash)

                // Holds the current character's component for each child of the event node,
                // index-aligned with the children; children without a component are null entries.
                val currentEventActiveNode = eventNodeDefinition.children?.presentationNodes?.map {
                    allDestinyPresentationNodeDefinition?.get(it.presentationNodeHash)
                }?.toCollection(ArrayList())

                // For each character on the profile, the map entry is filled only when exactly one
                // event child is visible. For example, with children [A, B, C] where only B is
                // visible, the entry is B's hash. With two visible children, or none, that
                // character gets no entry.
                val allProfiles = profileDefined?.m_characters ?: emptyList()
                for (character in allProfiles) {
                    val perCharacterNodes = nodes?.createAllCharacterNodeData(character.m_characterId.m_characterId)
                    val perCharaterEventNodes = eventNodeDefinition.children?.presentationNodes?.map {
                        perCharacterNodes?.get(it.presentationNodeHash)
                    }?.toCollection(ArrayList())
                    // Visible means a component exists, its state is non-null and it lacks the
                    // Invisible flag.
                    val visibleNodeCount = perCharaterEventNodes?.count { node -> node != null && node.state != null && !node.state!!.contains(BnetDestinyPresentationNodeState.Invisible) } ?: 0
                    if (visibleNodeCount == 1) {
                        perCharaterEventNodes?.indices?.forEach { index ->
                            if (perCharaterEventNodes != null) {
                                perCharaterEventNodes[index]?.let { childNode ->
                                    if (childNode != null && childNode.state != null && !childNode.state!!.contains(BnetDestinyPresentationNodeState.Invisible)) {
                                        eventNodeDefinition.children?.presentationNodes?.get(index)?.presentationNodeHash?.let {
                                            // The index matches the children list because
                                            // perCharaterEventNodes was mapped from it in order.
                                            allActivePresentationNode[character.m_characterId.m_characterId.toLong()] = it
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Same visibility rule for the current character. With exactly one visible child,
                // that child's definition is chosen; with zero or several, the event's own node is
                // used.
                val activeNodeCount = currentEventActiveNode?.count { node -> node != null && node.state != null && !node.state!!.contains(BnetDestinyPresentationNodeState.Invisible) } ?: 0
                if (activeNodeCount == 1) {
                    currentEventActiveNode?.indices?.forEach { index ->
                        if (currentEventActiveNode != null) {
                            currentEventActiveNode[index]?.let { childNode ->
                                if (childNode != null && childNode.state != null && !childNode.state!!.contains(BnetDestinyPresentationNodeState.Invisible)) {
                                    eventNodeDefinition.children?.presentationNodes?.get(index)?.presentationNodeHash?.let {
                                        triumphsNodeDefinition = BnetApp.get(context).assetManager.worldDatabase().getDestinyPresentationNodeDefinition(it)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    triumphsNodeDefinition = eventNodeDefinition
                }
            }
        }
        // The argument order follows SeasonalCompoundData's constructor; records are the current
        // character's only.
        return D2DirectorDashboardFragment.SeasonalCompoundData(seasonDefinition, model, profileDefined, allDestinyRecordsDefinition, progression, eventCardDefinition, triumphsNodeDefinition, allActivePresentationNode)
    }

    /**
     * Counts completed seals and legacy seals, then rebuilds the titles section with one tile
     * built from every character's equipped title.
     */
    private fun updateTriumphsViews() {
        val uiRecords = model.recordsData
        // Safe casts leave these values null when model.recordsData is unset or holds other types;
        // the seal counts then stay 0.
        val triumphsData = uiRecords?.data1 as? TriumphsFragment.Companion.TriumphsDefinitionData
        val nodes = uiRecords?.data2 as? Map<Long, BnetDestinyPresentationNodeComponent>
        val characterRecords = (uiRecords?.data3 as? Records.RecordsData)?.createAllCharacterRecordData(m_characterId.m_characterId)
        var completedSealCount = 0
        var completedLegacySealCount = 0

        if (nodes != null && triumphsData != null) {
            completedSealCount = getCompleteSealNodes(triumphsData.sealNodeDefinitions, nodes, characterRecords)
            completedLegacySealCount = getCompleteSealNodes(triumphsData.legacySealNodeDefinitions, nodes, characterRecords)
        }

        if (titlesSectionIndex >= 0) {
            m_adapter.clearChildren(titlesSectionIndex)
            val emblems = mutableListOf<String?>()
            val titles = mutableListOf<String?>()
            val seals = mutableListOf<SealsListEntry>()
            // Characters without an equipped title, or whose title record matches no presentation
            // node's completion record, add nothing. The three lists therefore grow together, and
            // index i refers to the same character in each.
            model.profileResponse?.m_characters?.forEach { character ->
                character.m_data.titleRecordHash?.let { recordHash ->
                    BnetApp.get(context).assetManager.worldDatabase().getAllDestinyPresentationNodeDefinition?.firstOrNull { it?.completionRecordHash == recordHash }?.let { presentationNode ->
                        seals.add(SealsListEntry(presentationNode, false, triumphsData?.legacySealNodeDefinitions?.any { it.completionRecordHash == recordHash } ?: false))
                        // Title text is picked by the character's gender and may be null; emblems
                        // may be null too.
                        titles.add(BnetApp.get(context).assetManager.worldDatabase().getDestinyRecordDefinition(recordHash).titleInfo?.titlesByGender?.get(character.m_data.genderType))
                        emblems.add(character.emblemDefinition?.displayProperties?.icon)
                    }
                }
            }

            // Clicking the tile opens seals for this fragment's character, whichever characters
            // supplied the titles.
            val journeyTile = JourneySealsTile(model.profileResponse, emblems, titles, seals, completedSealCount, completedLegacySealCount).also {
                it.itemClickListener = UiAdapterChildItem.UiClickListener<Any?> { _, _ ->
                    onSealsSelected(m_characterId)
                }
            }
            m_adapter.addAllChildren(titlesSectionIndex, listOf<UiAdapterChildItem<*, *>>(journeyTile))
        }
    }

    /**
     * The whole adapter is cleared and the sections are re-added, so section indices are
     * reassigned on every update. Missing rank values default to 0.
     */
    private fun onUpdateDestinyProgressions(model: ProfileAboutFragmentModel) {
        m_adapter.clear()
        initializeAdapter()
        model.profileResponse?.let {
            val rank = it.m_data.currentGuardianRank ?: 0
            val demotionRank = it.m_data.renewedGuardianRank ?: 0
            val highestRank = it.m_data.lifetimeHighestGuardianRank ?: 0
            if (guardianRankSectionIndex >= 0) {
                m_adapter.clearChildren(guardianRankSectionIndex)
                val guardianRankRootNodeDefinition = BnetApp.get(context).assetManager.worldDatabase()
                        .getDestinyGuardianRankConstantsDefinition(1L)
                // The header is added only when the constants definition has a root node hash.
                guardianRankRootNodeDefinition.rootNodeHash?.let {
                    val guardianRankPresentationNodeDefinition = BnetApp.get(context).assetManager.worldDatabase()
                            .getDestinyPresentationNodeDefinition(it)
                    val guardianRankDefinitions = BnetApp.get(context).assetManager.worldDatabase().getAllDestinyGuardianRankDefinition

                    val journeyHeader = JourneyHeader(
                            m_characterId,
                            guardianRankRootNodeDefinition,
                            guardianRankPresentationNodeDefinition,
                            guardianRankDefinitions,
                            highestRank,
                            demotionRank,
                            rank
                    )

                    m_adapter.addAllChildren(guardianRankSectionIndex, listOf<UiAdapterChildItem<*, *>>(journeyHeader))
                }
            }
        }
        // The commendations card is added only when both the definitions and the profile response
        // are present; clicking it opens commendations for the membership.
        val commendationDefinitions = BnetApp.get(context).assetManager.worldDatabase().getAllDestinySocialCommendationNodeDefinition

        model.profileSocialCommendationsResponse?.let { defined ->
            if (commendationDefinitions != null && commendationsSectionIndex >= 0) {
                m_adapter.clearChildren(commendationsSectionIndex)
                val commendationSummary = CommendationsSummaryCard(defined, false, commendationDefinitions).also { summaryCard ->
                    summaryCard.itemClickListener = UiAdapterChildItem.UiClickListener<Any?> { _, _ ->
                        onCommendationsSelected(m_membershipId)
                    }
                }
                m_adapter.addAllChildren(commendationsSectionIndex, listOf<UiAdapterChildItem<*, *>>(commendationSummary))
            }
        }

        // Triumph tiles appear only once a records response exists, using its active and legacy
        // scores.
        model.triumphsRecordsResponse?.let { triumphsScore ->
            addTriumphItems(triumphsScore.activeScore, triumphsScore.legacyScore)
        }

        // Titles are filled last, from model.recordsData set by the loader.
        updateTriumphsViews()
    }

    /**
     * Adds the active tile and then the legacy tile; that addChild order is their display order.
     * Nothing is added while the fragment has no context.
     */
    private fun addTriumphItems(triumphScore: Int, legacyScore: Int) {
        if (triumphsSectionIndex >= 0) {
            m_adapter.clearChildren(triumphsSectionIndex)
            context?.let { context ->
                val triumphsTitle = context.getString(R.string.RECORDS_active_triumphs_title)
                triumphsItem = createDashboardItem(
                        R.drawable.dashboard_triumphs,
                        triumphsTitle,
                        D2GuardianDashboardFeature.Triumphs
                ).also {
                    it.setOnClickListener { _, _ ->
                        onTriumphsSelected(false)
                    }
                }
                m_adapter.addChild(triumphsSectionIndex, triumphsItem)


                val legacyTriumphsTitle = context.getString(R.string.RECORDS_legacy_triumphs_title)
                legacyTriumphsItem = createDashboardItem(
                        R.drawable.dashboard_triumphsmemorialized,
                        legacyTriumphsTitle,
                        D2GuardianDashboardFeature.LegacyTriumphs
                ).also {
                    it.setOnClickListener { _, _ ->
                        onTriumphsSelected(true)
                    }
                }

                m_adapter.addChild(triumphsSectionIndex, legacyTriumphsItem)

                // Grouped formatting in the default locale, so 12345 shows as "12,345" in a US
                // locale.
                val numberFormat = NumberFormat.getInstance(Locale.getDefault())
                numberFormat.isGroupingUsed = true
                triumphsItem?.updateDetailText(numberFormat.format(triumphScore))
                legacyTriumphsItem?.updateDetailText(numberFormat.format(legacyScore))
            }
        }
    }

    /**
     * Wraps an icon and title in a grid view model, with no second value, and tags it with a
     * dashboard feature.
     */
    private fun createDashboardItem(
            iconRes: Int,
            title: String,
            feature: D2GuardianDashboardFeature
    ): DashboardGridItem {
        val model = DashboardGridItemViewModel(
                iconRes,
                null,
                title
        )
        return DashboardGridItem(feature, model)
    }

    /**
     * The launch is skipped when the fragment is detached; legacy selects which triumph set opens.
     */
    private fun onTriumphsSelected(legacy: Boolean) {
        context?.let {
            TriumphsActivity.start(it, m_characterId, legacy)
        }
    }

    /**
     * Launches commendations only while attached.
     */
    private fun onCommendationsSelected(destinyMembership: DestinyMembershipId) {
        context?.let {
            CommendationsActivity.start(it, destinyMembership)
        }
    }

    /**
     * Launches seals only while attached.
     */
    private fun onSealsSelected(characterId: DestinyCharacterId) {
        context?.let {
            SealsActivity.start(it, characterId)
        }
    }

    /**
     * Counts node definitions that pass nodeIsVisible with their component (which may be absent),
     * have a completion record, and whose record for this character has exactly one objective
     * marked complete. A record with two completed objectives is not counted. An empty list gives
     * 0.
     */
    private fun getCompleteSealNodes(nodeDefs: List<BnetDestinyPresentationNodeDefinition>,
                                     components: Map<Long, BnetDestinyPresentationNodeComponent>,
                                     characterRecords: Map<Long, BnetDestinyRecordComponent?>?): Int {
        return nodeDefs.count { nodeDefinition ->
            val component = components[nodeDefinition.hash]
            if (TriumphsFragment.nodeIsVisible(component, nodeDefinition)) {
                nodeDefinition.completionRecordHash?.let { recordHash ->
                    characterRecords?.get(recordHash)?.let { characterRecord ->
                        val progressCount = characterRecord.objectives?.let {
                            if (it.size == 1) {
                                it.firstOrNull()
                            } else null
                        }


                        progressCount?.let { it ->
                            if (it.complete == true) {
                                // Labeled return ends only this element's lambda, counting it.
                                return@count true
                            }
                        }
                    }
                }
            }
            // Every path that does not reach the completed case lands here.
            return@count false
        }
    }

    /**
     * Adds six sections in fixed order: top spacer, guardian rank, commendations, titles,
     * triumphs, bottom spacer. The spacer sections never receive children. Header titles are null
     * when the fragment has no context.
     */
    private fun initializeAdapter() {
        val bufferHeader = EmptySectionHeaderItem()
        emptySectionIndex = m_adapter.addSection(bufferHeader)

        val bufferHeader2 = EmptySectionHeaderItem()
        guardianRankSectionIndex = m_adapter.addSection(bufferHeader2)

        val header2 = D2GearSectionHeaderItem(context?.getString(R.string.COMMENDATIONS_title))
        commendationsSectionIndex = m_adapter.addSection(header2)

        val header3 = D2GearSectionHeaderItem(context?.getString(R.string.SEAL_titles))
        titlesSectionIndex = m_adapter.addSection(header3)

        val header4 = D2GearSectionHeaderItem(context?.getString(R.string.COMET_TRIUMPHS_title))
        triumphsSectionIndex = m_adapter.addSection(header4)

        val bottomBufferHeader = EmptySectionHeaderItem()
        bottomSpacerSectionIndex = m_adapter.addSection(bottomBufferHeader)
    }

    /**
     * Each fragment gets a fresh model that the loader callbacks fill.
     */
    override fun createModel(): ProfileAboutFragmentModel {
        return ProfileAboutFragmentModel()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Sections are rebuilt by initializeAdapter() whenever progression data arrives
    }

    companion object {
        /**
         * Sets both arguments that registerLoaders and the click handlers read.
         */
        fun newInstance(destinyMembershipId: DestinyMembershipId, characterId: DestinyCharacterId): JourneyFragment {
            val fragment = JourneyFragment()
            fragment.m_membershipId = destinyMembershipId
            fragment.m_characterId = characterId
            return fragment
        }
    }
}
