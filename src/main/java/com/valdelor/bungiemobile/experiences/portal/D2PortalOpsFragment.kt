/*
 * Builds the Destiny 2 Portal screen as a sectioned list: a titled group of root-node tiles read
 * from the local world database, followed by a featured section filled from the character's live
 * activities. Root nodes come from the curated map in the global constants, or, when that map is
 * missing or empty, from parentless Curator-tree fireteam finder graphs whose icon is found by
 * getPortalRootNodeIconPath. Loaded character activities pass first through modelCallback, which
 * stores the visible focused ones and their definitions in the shared PortalOpsModel. They then
 * pass through viewCallback, which orders them with getActivitiesToFeature and rebuilds the
 * featured section. m_character must be set, as newInstance does, before the model is created and
 * the loaders are registered, since both read it. Tapping a tile opens either the ops list for a
 * root node or the detail screen for one activity.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityRewardItem
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityRewardMapping
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityTreeType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.bungienet.platform.rx.RxUtils

class D2PortalOpsFragment : ListDBFragment<D2PortalOpsFragment.PortalOpsModel>() {
    /**
     * Character whose activities are loaded and passed to the launched screens; when null,
     * registerLoaders registers nothing and the model's character stays null, so no featured tiles
     * are built.
     */
    var m_character: DestinyCharacterId? = null

    /**
     * Adapter section indices, -1 until initializeAdapter adds the sections; viewCallback clears
     * and refills m_featuredSection.
     */
    private var m_tilesSection: Int = -1
    private var m_featuredSection: Int = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_tilesSection = adapter.addSection(
            D2GearSectionHeaderItem(getString(R.string.PORTAL_OPS_title))
        )
        m_adapter.setSectionSpacing(1, R.dimen.default_margin_small, context)

        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        // Curated root nodes from the global constants, when available
        val globalConstants = worldDatabase.getAllDestinyGlobalConstantsDefinition
        // Map from graph hash to icon path, taken only from the first global constants entry; it
        // is null when there is no entry or no map.
        val curatedRootNodes = globalConstants?.first()?.portalActivityGraphRootNodesWithIcons

        // All ftf activity graphs, ordered by index
        val allFireteamGraphDefinition = worldDatabase.getAllDestinyFireteamFinderActivityGraphDefinition.filterNotNull()
            ?.sortedBy { it.index }

        val rootNodes: MutableList<RootNodeModel> = mutableListOf()
        // An empty curated map is treated like a missing one and triggers the fallback branch.
        if (curatedRootNodes != null && curatedRootNodes.isNotEmpty()) {
            allFireteamGraphDefinition
                ?.filter { curatedRootNodes.containsKey(it.hash ?: 0L) }
                ?.forEach{
                    // Icon preference is the curated icon, then the graph's own icon, then an
                    // empty string; unlike the fallback branch, a node is kept even with no icon.
                    // A graph with a null hash is looked up under 0L.
                    val icon = curatedRootNodes.get(it.hash ?: 0L) ?: it.displayProperties?.icon ?: ""
                    rootNodes.add(RootNodeModel(it, icon))
                }
        } else {
            // Fallback: root curator-enabled nodes with no parent, and do our best to get an icon for them
            allFireteamGraphDefinition
                ?.filter {
                    // Comparing with == true makes a null tree-type list count as not
                    // Curator-enabled.
                    it.enabledOnTreeTypesListEnum?.contains(BnetDestinyActivityTreeType.Curator) == true
                            && it.parentHash == null
                }
                ?.forEach{
                    val iconPath = getPortalRootNodeIconPath(
                        ftfActivityGraphDefinitions = allFireteamGraphDefinition ?: listOf(),
                        categoryGraphDefinition = it,
                        worldDatabase = worldDatabase
                    )
                    // Nodes for which no icon could be found are left out entirely.
                    if (iconPath.isNotEmpty()) {
                        rootNodes.add(RootNodeModel(it, iconPath))
                    }
                }
        }

        // Nodes lacking a name or hash are skipped, since the tile needs a title and the click
        // handler needs both to open the list screen.
        rootNodes.forEach { model ->
            val rootNode = model.ftfActivityRootNode
            val rootNodeName = rootNode.displayProperties?.name
                ?: return@forEach
            val rootNodeHash = model.ftfActivityRootNode.hash
                ?: return@forEach

            val tile = UiTwoLineItem(
                ImageTitleSubtitleViewModel(
                    Any(),
                    rootNodeName,
                    rootNode.displayProperties?.description ?: "",
                    model.iconPath,
                    R.color.translucent_background,
                    ItemSize.Medium,
                    1.0f
                )
            ).apply {
                setItemClickListener { _, _ -> openHash(rootNodeHash, rootNodeName) }
            }

            // Each tile goes into its own section with an empty header, so the titled header is
            // followed by one headerless section per root node.
            val index = m_adapter.addSection(EmptySectionHeaderItem())
            m_adapter.addChild(index, tile)
        }

        m_featuredSection = adapter.addSection(
            D2GearSectionHeaderItem(getString(R.string.PORTAL_OPS_featured))
        )
        // If the model already holds featured activities, they are rendered right away instead of
        // waiting for the loader's next view callback.
        if (model.featuredActivities.values.isNotEmpty()) {
            viewCallback(model)
        }
    }

    override fun registerLoaders(context: Context) {
        val characterId = m_character ?: return
        registerRefreshableKotlin(
            BnetApp.get(context).loginSession().destiny2Component.m_dataManager.getCharacterActivity(characterId, context),
            { data -> data.filter(RxUtils.onChange()) },
            { data ->
                val character: BnetDestinyCharacterActivitiesComponent? = data.data
                // A null payload leaves the model untouched, so the previous featured activities
                // stay in place.
                if(character != null){
                    model.characterActivities = character
                    modelCallback(model)
                }
            },
            { viewCallback(it) },
            D2PortalOpsListFragment.LOADER_TAG_ACCESS
        )
    }

    private fun modelCallback(model: PortalOpsModel) {
        val characterActivities = model.characterActivities
        // Without an available activities list the method returns before touching the model,
        // keeping the previous featured maps.
        val availableActivities = characterActivities?.availableActivities ?: return

        val world = BnetApp.get(context).assetManager.worldDatabase()

        // Both flags must be exactly true; null counts as false.
        val featuredActivities = availableActivities.filter { it.isVisible == true && it.isFocusedActivity == true}
        val filteredActivities: MutableMap<Long, BnetDestinyActivity> = mutableMapOf()
        val activityDefinitions: MutableMap<Long, BnetDestinyActivityDefinition> = mutableMapOf()
        featuredActivities.forEach { activity ->
            val activityHash = activity.activityHash ?: 0L

            // Keyed by activity hash, with null mapped to 0L; if two activities share a hash, the
            // later one replaces the earlier one in both maps.
            filteredActivities.put(activityHash, activity)
            activityDefinitions.put(activityHash, world.getDestinyActivityDefinition(activityHash))
        }

        // The maps are replaced wholesale, so activities that are no longer visible and focused
        // drop out.
        model.featuredActivities = filteredActivities
        model.featuredActivityDefinitions = activityDefinitions
    }

    private fun viewCallback(model: PortalOpsModel) {
        val activities = model.featuredActivities.values.toList()

        // Passing includeActivitiesWithoutTile = true lifts the six-item cap, so every ordered
        // hash is shown.
        val getActivities = getActivitiesToFeature(model.featuredActivityDefinitions, activities, includeActivitiesWithoutTile = true)
        // When nothing qualifies, the section is not cleared and any tiles from an earlier pass
        // remain.
        if (getActivities.isNotEmpty()) {
            val character = model.character
            val world = BnetApp.get(context).assetManager.worldDatabase()

            m_adapter.clearChildren(m_featuredSection)

            for (getActivity in getActivities) {
                val activity: BnetDestinyActivity = model.featuredActivities.get(getActivity) ?: continue
                val definition: BnetDestinyActivityDefinition = model.featuredActivityDefinitions.get(getActivity) ?: continue
                // Without a character the op detail screen cannot be opened, so no tile is added.
                if (character == null) { continue }

                val rewards = constructRewardsForActivity(activity, world)
                // Missing type, mode and destination hashes are passed as 0L to the world database
                // lookups.
                val activityTypeDefinition = world.getDestinyActivityTypeDefinition(definition.activityTypeHash ?: 0L)
                val activityModeDefinition = world.getDestinyActivityModeDefinition(definition.directActivityModeHash ?: 0L)
                val destinationDefinition = world.getDestinyDestinationDefinition(definition.destinationHash ?: 0L)
                val activityHash = definition.hash ?: 0L

                // Title passed to the detail screen: the activity type name, else the destination
                // name, else the Portal Ops title string.
                val activityTappedName = activityTypeDefinition.displayProperties?.name
                    ?: destinationDefinition.displayProperties?.name
                    ?: getString(R.string.PORTAL_OPS_title)

                val tile = PortalOpListItem(
                    activity, definition, activityTypeDefinition, activityModeDefinition,
                    rewards, activityTappedName, true
                )
                tile.setItemClickListener { _, view ->
                    openOp(view.context, activityHash, activityTappedName, character)
                }

                m_adapter.addChild(m_featuredSection, tile)
            }
        }
    }

    /**
     * Finds an icon for a fallback root node. It scans ftfActivityGraphDefinitions in order for
     * the first graph whose hash is in the category's selfAndAllDescendantHashes and that lists
     * related activities. It then returns the first non-blank icon among those activities'
     * definitions. Only that first matching graph is examined: if none of its activities has an
     * icon, the result is an empty string even when a later graph would have one.
     */
    fun getPortalRootNodeIconPath(
        ftfActivityGraphDefinitions: List<BnetDestinyFireteamFinderActivityGraphDefinition>,
        categoryGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
        worldDatabase: BnetDatabaseWorld
    ): String {
        // Take the first graph under this category that has related activities, and use the first non-blank activity icon
        val selfAndAllDescendantHashes = categoryGraphDefinition.selfAndAllDescendantHashes
        ftfActivityGraphDefinitions.firstOrNull { selfAndAllDescendantHashes?.contains(it.hash ?: 0L) == true
                && (!(it.relatedActivityHashes.isNullOrEmpty())) }?.let {
            it.relatedActivityHashes?.forEach {
                worldDatabase.getDestinyActivityDefinition(it).let {
                    it.displayProperties?.icon?.let {
                        if (!it.isNullOrBlank()) {
                            return it
                        }
                    }
                }
            }
        }
        // An empty string signals that no icon was found; the caller then drops the node.
        return ""
    }

    /**
     * Mutable state shared between the loader callbacks and initializeAdapter: modelCallback
     * writes both featured maps keyed by activity hash, and viewCallback and initializeAdapter
     * read them.
     */
    data class PortalOpsModel(
        var character: DestinyCharacterId? = null,
        var characterActivities: BnetDestinyCharacterActivitiesComponent? = null,
        var featuredActivityDefinitions: Map<Long, BnetDestinyActivityDefinition> = mutableMapOf(),
        var featuredActivities: Map<Long, BnetDestinyActivity> = mutableMapOf()
    ) : RxFragmentAutoModel()

    /**
     * Captures m_character at creation time, so the field must be set before this runs; later
     * changes to the field do not reach the model.
     */
    override fun createModel() : PortalOpsModel {
        val model = PortalOpsModel()
        model.character = m_character
        return model
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun openHash(hash: Long, name: String) {
        context?.let { D2PortalOpsListActivity.start(it, m_character, hash, name) }
    }

    private fun openOp(ctx: Context, activityHash: Long, name: String, character: DestinyCharacterId) {
        D2PortalOpDetailActivity.start(ctx, character, activityHash, name)
    }

    data class RootNodeModel(
        val ftfActivityRootNode: BnetDestinyFireteamFinderActivityGraphDefinition,
        val iconPath: String,
    )

    companion object {
        /**
         * Sets the character directly on the field that createModel and registerLoaders read.
         */
        fun newInstance(character: DestinyCharacterId): D2PortalOpsFragment {
            val fragment = D2PortalOpsFragment()
            fragment.m_character = character
            return fragment
        }

        /**
         * Given a list of all possible Portal ops, as a map of hash to definition, and a list of currently available char activities,
         * returns the list of actual activity hashes that need to be shown.
         *
         * Only focused activities are considered. The order is:
         *   -> Activities whose curator block sorts them to the front, by quickplay sort priority, then by visible reward count (descending)
         *   -> Other activities with a curator block and visible rewards, sorted the same way,
         *      with those carrying the current release trait first
         *   -> Activities without a curator block that have visible rewards, by visible reward count (descending)
         * At most 6 hashes are returned unless includeActivitiesWithoutTile is set.
         */
        fun getActivitiesToFeature(
            activityDefinitions: Map<Long,BnetDestinyActivityDefinition>, availableCharacterActivities: List<BnetDestinyActivity>,
            includeActivitiesWithoutTile: Boolean
        ): List<Long> {
            val resultList = mutableListOf<Long>()

            val focusedActivities = availableCharacterActivities.filter { it.isFocusedActivity == true }
            val featuredActivityHashes: List<Long> = focusedActivities.mapNotNull { it.activityHash }

            // Visible reward count per activity hash, taken from every activity passed in, focused
            // or not; a hash seen twice keeps its last count.
            val rewardHashToCountMap = mutableMapOf<Long, Int>()
            for (activity in availableCharacterActivities) {
                activity.activityHash?.let {
                    val count: Int = activity.visibleRewards?.size ?: 0
                    rewardHashToCountMap[it] = count
                }
            }

            // Only definitions whose own hash belongs to a focused activity are considered; the
            // map keys themselves are ignored.
            val getActivityDefinitionsInFeatured = activityDefinitions.values.filter { featuredActivityHashes.contains(it.hash) }
            // First we need to get all of the activities that are to be quickplayed
            val hasQuickplaySurfaceType = getActivityDefinitionsInFeatured.filter {
                it.curatorBlockDefinition != null
                        && it.curatorBlockDefinition?.quickplaySortToFront == true
            }.sortedBy {
                // sortedByDescending is stable, so reward count becomes the primary key and
                // priority only orders ties. Example: A (priority 2, 1 reward), B (priority 1, 1
                // reward) and C (priority 5, 3 rewards) sort by priority to B, A, C, then by
                // rewards to C, B, A. This group has no reward requirement.
                it.curatorBlockDefinition?.quickplaySortPriority ?: 0
            }.sortedByDescending { rewardHashToCountMap[it.hash ?: 0L] }

            val nonQuickplayActivitiesWithRewards = getActivityDefinitionsInFeatured
                .filter {
                    // Requires quickplaySortToFront to be exactly false; a curator block with a
                    // null flag fits none of the three groups and is never returned.
                    it.curatorBlockDefinition != null
                            && it.curatorBlockDefinition?.quickplaySortToFront == false
                            && (rewardHashToCountMap[it.hash ?: 0L] ?: 0) > 0
                }
            val nonQuickplayActivitiesWithRewardsSorted = nonQuickplayActivitiesWithRewards
                .sortedBy { it.curatorBlockDefinition?.quickplaySortPriority ?: 0 }.sortedByDescending { rewardHashToCountMap[it.hash ?: 0L] }

            // Reads the release trait hash from the global constants definition looked up under
            // 1L, defaulting to 0L, through the application instance obtained with a null context.
            val releaseActivityTraitPart = BnetApp.get(null).assetManager.worldDatabase()
                .getDestinyGlobalConstantsDefinition(1L).currentReleaseTraitHash ?: 0L

            // Splitting the sorted list with complementary filters keeps the reward-then-priority
            // order within each half and puts release-trait activities ahead of the rest.
            val itemsWithDefaultTraitPart = nonQuickplayActivitiesWithRewardsSorted.filter { it.traitHashes?.contains(releaseActivityTraitPart) == true }
            val itemsWithoutDefaultTraitPart = nonQuickplayActivitiesWithRewardsSorted.filter { it.traitHashes?.contains(releaseActivityTraitPart) != true }

            // Activities without a curator block need at least one visible reward and are ordered
            // by reward count alone.
            val activitiesWithNoQuickplayDefinition = getActivityDefinitionsInFeatured
                .filter { it.curatorBlockDefinition == null && (rewardHashToCountMap[it.hash ?: 0L] ?: 0) > 0 }
                .sortedByDescending { rewardHashToCountMap[it.hash ?: 0L] }

            ArrayList<BnetDestinyActivityDefinition>().apply {
                addAll(hasQuickplaySurfaceType)
                addAll(itemsWithDefaultTraitPart)
                addAll(itemsWithoutDefaultTraitPart)
                addAll(activitiesWithNoQuickplayDefinition)
            }.forEach { def ->
                def.hash?.let {
                    // With the flag false, hashes stop being added once six are collected;
                    // definitions with a null hash are skipped and do not count toward the six.
                    if (resultList.size < 6 || includeActivitiesWithoutTile) {
                        resultList.add(it)
                    }
                }
            }
            return resultList
        }

        fun constructRewardsForActivity(activity: BnetDestinyActivity, worldDatabase: BnetDatabaseWorld): List<PortalOpListItem.PortalOpReward> {
            val rewards: MutableList<PortalOpListItem.PortalOpReward> = mutableListOf()
            // Flattens each reward mapping's items in order, adding one reward per item that has
            // an itemQuantity; a null quantity becomes 1 and a null item hash is looked up as 0L.
            activity.visibleRewards?.forEach{ visibleReward: BnetDestinyActivityRewardMapping ->
                visibleReward.rewardItems?.forEach { reward: BnetDestinyActivityRewardItem ->
                    reward.itemQuantity?.let { quantity: BnetDestinyItemQuantity ->
                        rewards.add(
                            PortalOpListItem.PortalOpReward(
                                quantity.quantity ?: 1,
                                worldDatabase.getDestinyInventoryItemDefinition(quantity.itemHash ?: 0L)
                            )
                        )
                    }
                }
            }
            return rewards
        }
    }
}
