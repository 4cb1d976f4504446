/*
 * Builds a list of activities reachable below one root fireteam-finder activity graph node for a
 * single character. Two loaders feed a shared model: one loads the character's activities
 * component and the other loads the character's activity access response, which holds the per-node
 * graph states. Each loader stores its result and calls modelCallback, which waits until both
 * results are present. configureAccess then walks the graph, collects the visible activities and
 * computes their rewards. viewCallback redraws one adapter section from the model, and each row
 * opens the detail screen when clicked.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetCharacterActivityAccessResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivity
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteamfinder
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import rx.Observable
import java.util.ArrayList
import java.util.LinkedHashMap

class D2PortalOpsListFragment : ListDBFragment<D2PortalOpsListFragment.PortalOpsListModel>() {
    var m_rootHash: Long? = null
    var m_character: DestinyCharacterId? = null
    /**
     * Stays -1 until initializeAdapter adds the section; showActivities adds every row to this
     * section.
     */
    private var m_rootSection = -1
    var m_name: String? = null
    /**
     * For each visible graph node, holds the first related activity hash that the character has
     * available.
     */
    private val m_visibleActivityHashes = ArrayList<Long>()
    /**
     * Subset of the visible hashes whose graph state reported isAvailable false; showActivities
     * uses it to build the row's availability flag.
     */
    private val m_unavailableActivityHashes = ArrayList<Long>()
    private val m_visibleActivityGraphHashes = ArrayList<Long>()

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_rootSection = adapter.addSection(EmptySectionHeaderItem())

        // When the model already holds loaded data, the list is redrawn without waiting for the
        // loaders. viewCallback still draws nothing until configureAccess has set
        // availableActivities and rewardsMap.
        if (model.activityAccess != null && model.characterActivities?.availableActivities?.isNotEmpty() == true) {
            viewCallback(model)
        }
    }

    override fun registerLoaders(context: Context) {
        // Nothing is loaded when no character was set.
        m_character?.let { character ->
            (BnetApp.get(context).loginSession().destiny2Component.m_dataManager.getCharacterActivity(character, context)).let { observable ->
                registerRefreshableKotlin(
                        observable,
                        { it: Observable<StatefulData<BnetDestinyCharacterActivitiesComponent>> -> it.filter(RxUtils.onChange()) },
                        { data: StatefulData<BnetDestinyCharacterActivitiesComponent> ->
                            with (this) {
                                val activities = data.data
                                // A state that carries no data is ignored, so the model keeps the
                                // last component that did load.
                                if (activities != null) {
                                    model.characterActivities = activities
                                    modelCallback(model)
                                }
                            }
                        },
                        { it: PortalOpsListModel -> viewCallback(it) },
                        LOADER_TAG_ACCESS)
            }

            // This loader fetches the access response from the fireteam finder service, passing
            // the character's membership type, membership id and character id.
            startLoaderKotlin(
                    { _, _ ->
                        RxBnetServiceFireteamfinder.GetCharacterActivityAccess(context, character.m_membershipType, character.m_membershipId, character.m_characterId)
                    },
                    {
                        it: Observable<BnetDestinyFireteamFinderGetCharacterActivityAccessResponse> ->
                        it.filter(RxUtils.onChange())
                    },
                    { activityResponse: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse ->
                        with (this) {
                            val activityStates = activityResponse.fireteamFinderActivityGraphStates
                            // A response without graph states is dropped, because
                            // catalogGraphChildren reads its children's visibility from that map.
                            if (activityStates != null) {
                                model.activityAccess = activityResponse
                                modelCallback(model)
                            }
                        }
                    },
                    { it: PortalOpsListModel -> viewCallback(it) },
                    null,
                    LOADER_TAG_ACTIVITY
            )
            // The character activities loader above was only registered, and this call starts it.
            startLoaderByTag(LOADER_TAG_ACCESS)
        }
    }

    private fun modelCallback(model: PortalOpsListModel) {
        val activityAccess = model.activityAccess
        val characterActivities = model.characterActivities

        // The two loaders can finish in either order. The first only stores its result, and the
        // second triggers configureAccess.
        if (activityAccess != null && characterActivities != null) {
            configureAccess(activityAccess, characterActivities)
        }
    }

    private fun viewCallback(model: PortalOpsListModel) {
        val activities = model.visibleActivities
        val availableCharacterActivities = model.availableActivities
        val rewards = model.rewardsMap
        // Both values are set only by configureAccess, so an earlier call draws nothing. A missing
        // context, as when the fragment is detached, also skips the draw.
        if (availableCharacterActivities != null && rewards != null) {
            context?.let { context ->
                showActivities(context, activities, rewards, availableCharacterActivities)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun configureAccess(activityAccess: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse, characterActivities: BnetDestinyCharacterActivitiesComponent) {
        context?.let { context ->
            val db = BnetApp.get(context).assetManager.worldDatabase()

            // Keyed by activity hash in response order. Activities without a hash are dropped, and
            // for a repeated hash the later entry wins.
            val characterActivitiesMap = LinkedHashMap<Long, BnetDestinyActivity>()
            characterActivities.availableActivities?.forEach { activity ->
                activity.activityHash?.let { activityHash ->
                    characterActivitiesMap[activityHash] = activity
                }
            }

            // Every configureAccess call rebuilds these lists from scratch. Without clearing, a
            // reload would append the same activities again.
            m_visibleActivityHashes.clear()
            m_unavailableActivityHashes.clear()
            m_visibleActivityGraphHashes.clear()
            model.visibleActivities.clear()
            // With no root hash the graph is not walked, so the list stays empty.
            m_rootHash?.let { catalogGraphChildren(db.getDestinyFireteamFinderActivityGraphDefinition(it), activityAccess, characterActivitiesMap, db) }
            model.availableActivities = characterActivitiesMap
            model.rewardsMap = fetchRewards(context)
        }
    }

    // Walks the activity graph below graphDef, collecting the first available activity of every visible node
    private fun catalogGraphChildren(graphDef: BnetDestinyFireteamFinderActivityGraphDefinition, activityAccess: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse, availableCharacterActivities: Map<Long, BnetDestinyActivity>, db: BnetDatabaseWorld) {
        graphDef.children?.forEach { childHash ->
            val def = db.getDestinyFireteamFinderActivityGraphDefinition(childHash)
            // A child with no state entry is skipped together with its whole subtree.
            activityAccess.fireteamFinderActivityGraphStates?.get(childHash)?.let { state ->
                val isVisible = state.isVisible ?: false
                val isAvailable = state.isAvailable ?: true
                if (isVisible) {
                    // Keeps the related hashes the character has available, in their original
                    // order. For related [A, B, C] where only B and C are available, B is the
                    // activity chosen.
                    val subGraphActivityHash = def.relatedActivityHashes?.mapNotNull {
                        if (availableCharacterActivities.containsKey(it)) it else null
                    }
                    if (subGraphActivityHash != null) {
                        if (subGraphActivityHash.isNotEmpty()) {
                            m_visibleActivityHashes.add(subGraphActivityHash.first())
                            // Unavailable nodes are still listed, only marked so the row can be
                            // built as unavailable.
                            if (!isAvailable) {
                                m_unavailableActivityHashes.add(subGraphActivityHash.first())
                            }

                            model.visibleActivities.add(
                                    db.getDestinyActivityDefinition(subGraphActivityHash.first()))
                        }
                    }

                    val subGraphHashes = def.relatedDirectorNodes?.mapNotNull { it.activityGraphHash }
                    subGraphHashes?.forEach { m_visibleActivityGraphHashes.add(it) }

                    // Recursion continues only below visible nodes, so a hidden node hides all of
                    // its descendants.
                    catalogGraphChildren(def, activityAccess, availableCharacterActivities, db)
                }
            }
        }
    }

    /**
     * Returns a map from each visible activity definition hash to its flattened reward list. For
     * visibleRewards [[quantity 3, quantity null], []], the list holds two rewards with quantities
     * 3 and 1. Reward items whose itemQuantity is null are dropped.
     */
    private fun fetchRewards(context: Context): MutableMap<Long, List<PortalOpListItem.PortalOpReward>> {
        val rewardsMap: MutableMap<Long, List<PortalOpListItem.PortalOpReward>> = LinkedHashMap()
        val db = BnetApp.get(context).assetManager.worldDatabase()
        // configureAccess sets availableActivities before calling this method; otherwise every
        // activity would get an empty list.
        val availableActivities = model.availableActivities ?: emptyMap<Long, BnetDestinyActivity>()
        for (def in model.visibleActivities) {
            val activity = availableActivities[def.hash]
            val rewards = activity?.visibleRewards
                    ?.map { reward ->
                        reward.rewardItems?.map { it.itemQuantity }
                                ?.filterNotNull()
                                ?.map { item ->
                                    PortalOpListItem.PortalOpReward(
                                            item.quantity ?: 1,
                                            db.getDestinyInventoryItemDefinition(item.itemHash
                                                    ?: 0L))
                                }
                                ?: emptyList()
                    }?.flatten()
                    ?: emptyList()
            // A definition without a hash is stored under 0L, matching the 0L fallback that
            // showActivities uses for lookups.
            rewardsMap[def.hash ?: 0L] = rewards
        }
        return rewardsMap
    }

    private fun showActivities(context: Context, visibleActivities: List<BnetDestinyActivityDefinition>, rewards: Map<Long, List<PortalOpListItem.PortalOpReward>>, availableCharacterActivities: Map<Long, BnetDestinyActivity>) {
        // Rows are drawn only when the model has a character; createModel copies that from
        // m_character.
        model.character?.let { destinyCharacterId ->
            m_adapter.clearChildren(m_rootSection)
            val db = BnetApp.get(context).assetManager.worldDatabase()

            // Sorts by reward count, highest first. The sort is stable, so ties keep graph-walk
            // order: counts 2, 0, 2 give the first, then the third, then the second.
            visibleActivities.asSequence()
                    .sortedByDescending { rewards[it.hash ?: 0L]?.count() ?: 0 }
                    .forEach {
                        val rewardsList = rewards[it.hash ?: 0L]
                                ?: emptyList<PortalOpListItem.PortalOpReward>()
                        val activityTypeDefinition = db.getDestinyActivityTypeDefinition(it.activityTypeHash ?: 0L)
                        val activityModeDefinition = db.getDestinyActivityModeDefinition(it.directActivityModeHash ?: 0L)
                        val activityHash = it.hash ?: 0L
                        // The detail screen gets the fragment name, or the string resource when no
                        // name was given. The list item itself receives m_name unchanged.
                        val searchName = m_name ?: getString(R.string.PORTAL_OPS_title)
                        val isAvailable = !m_unavailableActivityHashes.contains(activityHash)
                        // Definitions with no matching available activity produce no row.
                        availableCharacterActivities[activityHash]?.let { availActivity ->
                            val item = PortalOpListItem(availActivity, it, activityTypeDefinition, activityModeDefinition, rewardsList, m_name, isAvailable)
                            item.setItemClickListener { _, view -> openOp(view.context, activityHash, searchName, destinyCharacterId) }
                            m_adapter.addChild(m_rootSection, item)
                        }
                    }
        }
    }

    private fun openOp(ctx: Context, activityHash: Long, name: String, character: DestinyCharacterId) {
        D2PortalOpDetailActivity.start(ctx, character, activityHash, name)
    }

    /**
     * Seeds the model from the fragment fields, so newInstance must set them before the model is
     * created.
     */
    override fun createModel(): PortalOpsListModel {
        return PortalOpsListModel(rootHash = m_rootHash, character = m_character)
    }

    companion object {
        val LOADER_TAG_ACCESS = "character_access_tag"
        private val LOADER_TAG_ACTIVITY = "character_activity_tag"

        /**
         * Sets the character, root hash and name directly on the new instance; registerLoaders and
         * createModel read them from there.
         */
        fun newInstance(character: DestinyCharacterId, rootHash: Long, name: String?): D2PortalOpsListFragment {
            val fragment = D2PortalOpsListFragment()
            fragment.m_character = character
            fragment.m_rootHash = rootHash
            fragment.m_name = name
            return fragment
        }
    }

    /**
     * State shared by both loaders and the view. activityAccess and characterActivities hold the
     * raw loader results. visibleActivities is refilled in place by configureAccess, and
     * availableActivities and rewardsMap are derived from the raw results.
     */
    data class PortalOpsListModel(
            var character: DestinyCharacterId? = null,
            var rootHash: Long? = null,
            val visibleActivities: MutableList<BnetDestinyActivityDefinition> = ArrayList(),
            var availableActivities: Map<Long, BnetDestinyActivity>? = null,
            var activityAccess: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse? = null,
            var characterActivities: BnetDestinyCharacterActivitiesComponent? = null,
            var rewardsMap: Map<Long, List<PortalOpListItem.PortalOpReward>>? = null
    ) : RxFragmentAutoModel()

}
