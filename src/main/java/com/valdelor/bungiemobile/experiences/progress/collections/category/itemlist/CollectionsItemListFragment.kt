/*
 * Shows the collectibles of one presentation node in a sectioned list, with an optional progress
 * bar section above it. newInstance stores the character, node hash and progress flag as
 * arguments. initializeAdapter creates the sections and records their indices. registerLoaders
 * then starts up to two loads: one turns cached presentation-node data into progress for
 * updateProgress, and one fetches collectible node details from the Destiny 2 service for
 * showItems. Each result handler clears its own section before refilling it.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CollectionsItemListFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId

/**
 * This fragment shows all the items in a given collections presentation node.
 */
class CollectionsItemListFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * These values are filled in only by newInstance.
     */
    var destinyCharacterId: DestinyCharacterId by Argument()
        private set

    var nodeHash: Long by Argument()
        private set

    /**
     * Decides whether the progress section and its loader exist at all.
     */
    private var showProgressBar: Boolean by Argument()

    /**
     * Both indices stay -1 until initializeAdapter runs. The progress index stays -1 when the bar
     * is disabled, and each use of it is guarded by showProgressBar.
     */
    private var progressSectionIndex: Int = -1
    private var itemSectionIndex: Int = -1

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        with(CollectionsItemListFragmentBinding.inflate(inflater, container, false)) {
            recyclerView = COMMONLISTFRAGMENTListView
            progressView = COMMONLISTFRAGMENTLoadingView
            return root
        }
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The progress section is added first, so it appears above the item section.
        if (showProgressBar) {
            progressSectionIndex = adapter.addSection(EmptySectionHeaderItem())
        }
        itemSectionIndex = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        if (showProgressBar) {
            // The progress loader runs only when the bar is shown. It builds per-character node
            // data from the presentation-node component and wraps it for the requested node hash.
            registerFlatMap(
                destinyDataManager().getPresentationNodes(destinyCharacterId, context),
                { observable ->
                    observable
                        .map { component ->
                            val allCharacterNodeData =
                                component?.createAllCharacterNodeData(destinyCharacterId.m_characterId)
                            // If the component is null, the node is built with null character
                            // data. updateProgress then falls back to default values.
                            DataDestinyPresentationNode.newInstance(
                                nodeHash,
                                destinyDataManager().definitionCaches,
                                allCharacterNodeData
                            )
                        }
                },
                { dataDestinyPresentationNode: DataDestinyPresentationNode? ->
                    updateProgress(dataDestinyPresentationNode)
                },
                tag = "LoadPresentationNode"
            )
        }

        // The item loader requests this node's collectible details with the listed components. It
        // builds the node from definitions plus the response, with no per-character node data.
        registerSingle(
            {
                // We need to pull down the node details specific to collections for this category
                RxBnetServiceDestiny2.GetCollectibleNodeDetails(
                    context,
                    destinyCharacterId.m_membershipType,
                    destinyCharacterId.m_membershipId,
                    destinyCharacterId.m_characterId,
                    nodeHash,
                    mutableListOf(
                        BnetDestinyComponentType.PresentationNodes,
                        BnetDestinyComponentType.Collectibles,
                        BnetDestinyComponentType.ItemObjectives,
                        BnetDestinyComponentType.ItemInstances,
                        BnetDestinyComponentType.ItemStats,
                        BnetDestinyComponentType.ItemSockets,
                        BnetDestinyComponentType.ItemPerks,
                        BnetDestinyComponentType.ItemPlugStates
                    )
                )
                    .toSingle()
                    .observeOn(RxUtils.workerThread())
                    .onErrorReturn { null }
                    .map { responseValueBnetDestinyItemResponse ->
                        DataDestinyPresentationNode.newInstance(
                            nodeHash,
                            destinyDataManager().definitionCaches,
                            null,
                            responseValueBnetDestinyItemResponse
                        )
                    }
            },
            { dataDestinyPresentationNode: DataDestinyPresentationNode? ->
                showItems(dataDestinyPresentationNode)
            },
            tag = "LoadCollectibleNodeDetails"
        )
    }

    private fun showItems(presentationNode: DataDestinyPresentationNode?) {
        // Clearing first keeps repeated deliveries from stacking duplicate rows.
        m_adapter.clearChildren(itemSectionIndex)

        // Collectibles that are not visible are dropped. A null node yields a null list, which
        // leaves the section empty.
        val collectibles: List<DataDestinyPresentationNode.Collectible>? =
            presentationNode?.collectibles
                ?.filter { it.isVisible }

        collectibles?.forEach { collectible ->
            val listItem = CollectionsItemListItem(collectible)
            m_adapter.addChild(itemSectionIndex, listItem)

            // Obscured collectibles still get a row but no click handler.
            if (!collectible.isObscured) {
                listItem.setOnClickListener { _, _ ->
                    context?.let { context ->
                        val itemDefined = collectible.itemDefined
                        val collectibleHash = collectible.definition.hash
                        // A click on a collectible whose definition has no hash does nothing. The
                        // same happens once the fragment has no context.
                        if (collectibleHash != null) {
                            val intent: Intent = GearDetailActivity.getIntentForCollectible(
                                itemDefined.m_itemHash,
                                collectibleHash,
                                destinyCharacterId,
                                itemDefined.m_data,
                                context
                            )
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the progress bar item to the correct adapter section
     *
     * @param categoryNode progress data to display
     */
    private fun updateProgress(categoryNode: DataDestinyPresentationNode?) {
        // Missing node data counts as no progress, with a value and maximum of 0.
        val progressDataAvailable = categoryNode?.hasProgress ?: false
        var progressValue = categoryNode?.progress ?: 0
        var progressMax = categoryNode?.progressMax ?: 0

        if (showProgressBar) {
            m_adapter.clearChildren(progressSectionIndex)

            // Fall back to node component data if we can't get presentation node data
            if (!progressDataAvailable) {
                // This fallback uses the node component's own counts when the node reports no
                // progress data.
                val maybeProgressValue = categoryNode?.nodeComponent?.progressValue
                val maybeCompletionValue = categoryNode?.nodeComponent?.completionValue

                // Example: progressValue 3 and completionValue 10 give a 3/10 bar. A
                // completionValue of 0 is ignored, so the earlier values stay in place.
                if (maybeProgressValue != null && maybeCompletionValue != null && maybeCompletionValue > 0) {
                    progressValue = maybeProgressValue
                    progressMax = maybeCompletionValue
                }
            }

            // A maximum of 0 adds no bar, which leaves the progress section empty rather than
            // showing an empty bar.
            if (progressMax > 0) {
                val newItem = ProgressBarListItem(progressValue, progressMax)
                m_adapter.addChild(progressSectionIndex, newItem)
            }
        }
    }

    companion object {

        /**
         * Returns an instance of CollectionsItemListFragment, which will display
         * the Collections UI for the given destinyCharacterId/nodeHash pair.
         *
         * @param destinyCharacterId character context to pull extra data from
         * @param nodeHash presentation node hash to use to load collectibles
         * @param showProgressBar if true, will display a progress bar for the node's progress
         */
        fun newInstance(
            destinyCharacterId: DestinyCharacterId,
            nodeHash: Long,
            showProgressBar: Boolean
        ): CollectionsItemListFragment {
            // Every argument is set here, so fragments should be created through this method.
            val fragment = CollectionsItemListFragment()

            fragment.destinyCharacterId = destinyCharacterId
            fragment.nodeHash = nodeHash
            fragment.showProgressBar = showProgressBar

            return fragment
        }
    }
}
