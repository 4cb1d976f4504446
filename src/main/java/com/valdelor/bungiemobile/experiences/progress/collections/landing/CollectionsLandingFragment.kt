/*
 * Builds the Collections landing list for one character from two data sources, presentation nodes
 * and collections, which are zipped, refreshed together and turned into a pair of root nodes and
 * recent collectibles. initializeAdapter creates three sections (collected score, categories,
 * badges) and stores their indices in fields, so it must run before any update draws into them.
 * Each update clears those sections and refills them from the root nodes: a total score row, one
 * row per collections category and one row per visible badge. Category and badge rows open
 * CollectionsCategoryActivity with the clicked node's hash.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CollectionsLandingFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.progress.collections.category.CollectionsCategoryActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.entry.RootRecordListItem
import com.valdelor.bungiemobile.experiences.records.entry.TotalScoreListItem
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyCollectibleState
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.rx.onChange
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.ZipData2
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.Collections
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import java.text.NumberFormat
import java.util.Locale

/**
 * Show the Collections landing page.
 */
class CollectionsLandingFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Set through newInstance; registerLoaders and the click handlers read it, so it must be
     * present before loading starts.
     */
    private var destinyCharacterId: DestinyCharacterId by Argument()

    /**
     * Stays -1 until initializeAdapter assigns the real section indices.
     */
    private var itemsCollectedSectionIndex = -1
    private var categoriesSectionIndex = -1
    private var badgesSectionIndex = -1

    /**
     * The collections root node and the badge root node, with the child nodes of every badge mapped by hash.
     */
    private class RootNodes(
            val rootNode: DataDestinyPresentationNode,
            val badgeRootNode: DataDestinyPresentationNode,
            nodesMap: Map<Long, BnetDestinyPresentationNodeComponent>?,
            databaseCache: DefinitionCaches,
            val badgeChildrenById: MutableMap<Long, DataDestinyPresentationNode> = mutableMapOf(),
    ) {
        init {
            // Walks two levels: each badge under the badge root, then each presentation node its
            // definition lists as a child.
            badgeRootNode.childNodes?.forEach { parent ->
                parent.nodeDefinition.children?.presentationNodes?.forEach { child ->
                    val childHash = child.presentationNodeHash
                    // Children without a hash are skipped; a hash listed under two badges keeps
                    // the node built last, since put overwrites.
                    if (childHash != null) {
                        badgeChildrenById.put(childHash, DataDestinyPresentationNode.newInstance(childHash, databaseCache, nodesMap))
                    }
                }
            }
        }
    }


    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {

        val binding = CollectionsLandingFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same tag that registerLoaders passes for its chain, which ties that loader to
        // this screen.
        registerLoaderToScreen(LoaderTags.LoadData)
    }

    override fun registerLoaders(context: Context) {
        val profileDataRefreshable = destinyDataManager().getPresentationNodes(destinyCharacterId, context)
        val collectionsRefreshable = destinyDataManager().getCollections(destinyCharacterId, context)
        // Both sources are zipped so one change in either reruns transformZipData on the pair and
        // then hands the result to updateViews.
        registerAutoRefreshableKotlinChain(
                ZipRefreshable.zip2(profileDataRefreshable, collectionsRefreshable),
                { o -> o.onChange().compose(RxUtils.applyTransform { transformZipData(it) }) },
                this::updateViews,
                LoaderTags.LoadData)
    }

    private fun transformZipData(zipData: ZipData2<StatefulData<PresentationNodes.PresentationNodeData>, StatefulData<Collections.CollectionsData>>): ZipData2<RootNodes, List<DataDestinyPresentationNode.Collectible>?> {
        // A source without data gives null here; the presentation side still yields RootNodes,
        // built with a null node map.
        val presentation = transformPresentationNodes(zipData.data1?.data)
        val collections = transformCollectionsData(zipData.data2?.data)
        return ZipData2(presentation, collections)
    }

    // Build the collections and badge root nodes from the character's presentation node components
    private fun transformPresentationNodes(presentationNodeComponents: PresentationNodes.PresentationNodeData?): RootNodes {
        val cache = destinyDataManager().definitionCaches
        val nodes = presentationNodeComponents?.createAllCharacterNodeData(destinyCharacterId.m_characterId)

        return RootNodes(
                DataDestinyPresentationNode.newInstance(CoreSettings.getCollectionsRootNode() ?: 0L, cache, nodes),
                DataDestinyPresentationNode.newInstance(CoreSettings.getCollectionBadgesRootNode() ?: 0L, cache, nodes),
                nodes, cache)
    }

    // Build the list of recently collected collectibles, or null when there is no collections data
    private fun transformCollectionsData(collectionsData: Collections.CollectionsData?): List<DataDestinyPresentationNode.Collectible>? {
        val cache = destinyDataManager().definitionCaches
        val collectibleComponents = collectionsData?.getCollectibleComponents(destinyCharacterId.m_characterId)

        // One entry per recent hash, in the order the collections data lists them.
        val recentCollectibles: List<DataDestinyPresentationNode.Collectible>? = collectionsData?.recentCollectibleHashes?.map {
            val collectible = cache.getDestinyCollectibleDefinition(it)
            // The component lookup may miss, leaving the component null and the collectible
            // treated as not obscured.
            val collectibleComponent = collectibleComponents?.get(it) as BnetDestinyCollectibleComponent?
            // Only obscured collectibles get a separate item definition, taken from the obscured override item
            val itemHash = if (collectibleComponent != null && collectibleComponent.state?.contains(BnetDestinyCollectibleState.Obscured) == true) {
                collectible.stateInfo?.obscuredOverrideItemHash
            } else {
                null
            }

            val itemDefinition: BnetDestinyInventoryItemDefinition? = if (itemHash != null) cache.getItemDefinition(itemHash) else null
            // The displayed item always comes from the collectible's own item hash, with 0L when
            // it has none.
            val item = BnetDestinyConsolidatedItemResponseDefined(collectible.itemHash ?: 0L, cache)

            DataDestinyPresentationNode.Collectible(collectible, collectibleComponent, itemDefinition, item)
        }

        return recentCollectibles
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The first two sections use empty headers; only the badges section shows a title.
        itemsCollectedSectionIndex = adapter.addSection(EmptySectionHeaderItem())
        categoriesSectionIndex = adapter.addSection(EmptySectionHeaderItem())
        badgesSectionIndex = adapter.addSection(D2GearSectionHeaderItem(context.getString(R.string.COLLECTIONS_badges)))
    }

    private fun updateViews(data: ZipData2<RootNodes, List<DataDestinyPresentationNode.Collectible>?>?) {
        // Only the root nodes are passed on to be drawn.
        showRootNodes(data?.data1)
    }

    private fun showRootNodes(rootNodes: RootNodes?) {
        // Clearing first makes each refresh replace the rows instead of appending to the previous
        // ones.
        m_adapter.clearChildren(itemsCollectedSectionIndex)
        m_adapter.clearChildren(categoriesSectionIndex)
        m_adapter.clearChildren(badgesSectionIndex)

        val imageRequester = imageRequester()
        // With no context, as when the fragment is detached, the score row is skipped while the
        // other sections are still filled.
        context?.let { context ->

            var totalScore = 0
            var totalMaxScore = 0
            // Sums over the collections root's direct children, counting a null progress as 0:
            // children at 3/10 and 5/20 give 8 of 30.
            rootNodes?.rootNode?.childNodes?.forEach { a ->
                totalScore += a.progress ?: 0
                totalMaxScore += a.progressMax ?: 0
            }

            // scoring at top of list
            if (totalMaxScore > 0) {
                // Grouping follows the default locale, so 1234 is shown as 1,234 in an English
                // locale.
                val numberFormatter = NumberFormat.getInstance(Locale.getDefault())
                numberFormatter.isGroupingUsed = true
                val droppedNumberText = numberFormatter.format(totalScore)
                val maxDroppableNumberText = numberFormatter.format(totalMaxScore)

                // Continuing the example above, this yields "8/30".
                val formattedScore = "$droppedNumberText/$maxDroppableNumberText"
                val scoreText = context.getString(R.string.COLLECTIONS_items_collected)

                val item = TotalScoreListItem(formattedScore, scoreText)
                m_adapter.addChild(itemsCollectedSectionIndex, item)
            }
        }

        // generate category listing
        rootNodes?.let {
            it.rootNode.childNodes?.forEach { childNode ->
                val objective = childNode.nodeComponent?.objective
                // The objective comes from the character's component, which may be null, while the
                // definition side is always present.
                val item = RootRecordListItem(childNode.nodeDefinition, objective, childNode.objectiveDefinition)
                m_adapter.addChild(categoriesSectionIndex, item)

                // Rows whose definition has no hash are still listed but do not respond to clicks.
                childNode.nodeDefinition.hash?.let { hash ->
                    item.setOnClickListener { _, _ ->
                        context?.also {
                            // The context is looked up at click time, so a click after detaching
                            // does nothing.
                            CollectionsCategoryActivity.start(it, destinyCharacterId, hash)
                        }
                    }
                }
            }
        }

        // Generate badge listing
        rootNodes?.let {
            // Hidden badges are left out; every badge row receives the whole child map and the
            // image requester.
            it.badgeRootNode.childNodes?.filter { it.isVisible }
                    ?.forEach { childNode ->
                        val item = CollectionsBadgeListItem(childNode, it.badgeChildrenById, imageRequester)
                        m_adapter.addChild(badgesSectionIndex, item)

                        childNode.nodeDefinition.hash?.let { hash ->
                            item.setOnClickListener { _, _ ->
                                context?.also {
                                    // Badges open the same category screen as categories, keyed by
                                    // the badge node's hash.
                                    CollectionsCategoryActivity.start(it, destinyCharacterId, hash)
                                }
                            }
                        }
                    }
        }
    }

    companion object {
        /**
         * Use this rather than the constructor so the character id is assigned before the fragment
         * is attached.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId): CollectionsLandingFragment {
            val fragment = CollectionsLandingFragment()
            fragment.destinyCharacterId = destinyCharacterId
            return fragment
        }
    }

}

/**
 * One tag shared by the screen registration in onCreate and the loader chain in registerLoaders.
 */
private object LoaderTags {
    const val LoadData = "LoadData"
}
