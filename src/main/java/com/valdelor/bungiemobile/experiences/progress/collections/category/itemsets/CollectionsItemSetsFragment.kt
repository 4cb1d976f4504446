/*
 * Shows one collections category: a header for a presentation node and a list of its visible child
 * nodes that hold visible collectibles. Two loaders run side by side. One maps the character's
 * cached presentation node data into the header node. The other fetches collectible node details
 * from the Destiny 2 service, builds the node and its children from that response, and hands the
 * pair to showItemSets. Rows go into the single adapter section whose index initializeAdapter
 * stores, and tapping a row opens the item set list for that child node.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemsets

import android.content.Context
import android.view.View

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.common.HeaderListDBFragment
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemsetlist.CollectionsItemSetListActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.ProgressHeaderViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyCollectibleNodeDetailResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.components.PresentationNodes

import rx.Observable

class CollectionsItemSetsFragment : HeaderListDBFragment<RxDefaultAutoModel, ProgressHeaderViewHolder>() {
    /**
     * Both arguments are set by newInstance before the fragment is shown, and are read by both
     * loaders and the click handler.
     */
    private var destinyCharacterId: DestinyCharacterId by Argument()

    private var nodeHash: Long by Argument()
    /**
     * Stays -1 until initializeAdapter adds the section. showItemSets clears and fills the section
     * at this index.
     */
    private var sectionIndex = -1

    override fun createHeaderViewHolder(view: View): ProgressHeaderViewHolder {
        return ProgressHeaderViewHolder(view)
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        // The cached node data is expanded for this character through createAllCharacterNodeData.
        // When the cache yields null, a null responseData is passed to newInstance. The resulting
        // node only feeds the header through updateHeader.
        registerFlatMap(
            destinyDataManager().getPresentationNodes(destinyCharacterId, context),
            { observable: Observable<PresentationNodes.PresentationNodeData?> ->
                observable.map { data: PresentationNodes.PresentationNodeData? ->
                    val responseData = data?.createAllCharacterNodeData(
                        destinyCharacterId.m_characterId
                    )
                    DataDestinyPresentationNode.Companion.newInstance(
                        nodeHash,
                        destinyDataManager().definitionCaches,
                        responseData
                    )
                }
            },
            { node: DataDestinyPresentationNode? -> updateHeader(node) },
            tag = "LoadPresentationNodes"
        )

        // The request asks for collectible, presentation node and item instance components for
        // nodeHash, then switches to a worker thread before building nodes.
        registerSingle(
            {
                // onErrorReturn turns a failed request into a null response, so the single still
                // emits and newInstance runs with no detail response.
                RxBnetServiceDestiny2.GetCollectibleNodeDetails(
                    context,
                    destinyCharacterId.m_membershipType,
                    destinyCharacterId.m_membershipId,
                    destinyCharacterId.m_characterId,
                    nodeHash,
                    mutableListOf(
                        BnetDestinyComponentType.Collectibles,
                        BnetDestinyComponentType.PresentationNodes,
                        BnetDestinyComponentType.ItemObjectives,
                        BnetDestinyComponentType.ItemInstances,
                        BnetDestinyComponentType.ItemPerks,
                        BnetDestinyComponentType.ItemPlugStates,
                        BnetDestinyComponentType.ItemSockets,
                        BnetDestinyComponentType.ItemStats
                    )
                )
                    .toSingle()
                    .observeOn(RxUtils.workerThread())
                    .onErrorReturn { null }
                    .map { response: BnetDestinyCollectibleNodeDetailResponse? ->
                        val node = DataDestinyPresentationNode.Companion.newInstance(
                            nodeHash,
                            destinyDataManager().definitionCaches,
                            nodeDetailResponse = response
                        )
                        // Every child node is built from the same response as the parent. If the
                        // parent has no childNodes, responseNodes stays null and showItemSets
                        // leaves the section empty.
                        val childNodes = node.childNodes
                        var responseNodes: ArrayList<DataDestinyPresentationNode>? = null
                        if (childNodes != null) {
                            responseNodes = ArrayList(childNodes.size)
                            for (childHash in childNodes) {
                                responseNodes.add(
                                    DataDestinyPresentationNode.Companion.newInstance(
                                        childHash.nodeHash,
                                        destinyDataManager().definitionCaches,
                                        nodeDetailResponse = response
                                    )
                                )
                            }
                        }
                        Pair(node, responseNodes)
                    }
            },
            { response: Pair<DataDestinyPresentationNode, ArrayList<DataDestinyPresentationNode>?>? -> showItemSets(response) },
            tag = "LoadCollectibleNodeDetails"
        )
    }

    private fun showItemSets(response: Pair<DataDestinyPresentationNode, ArrayList<DataDestinyPresentationNode>?>?) {
        // Clearing first keeps a repeated load from duplicating rows, and leaves the section empty
        // when the response or child list is null.
        m_adapter.clearChildren(sectionIndex)

        if (response == null || response.second == null) {
            return
        }

        // Children marked not visible are dropped before any collectible or item set work is done
        // for them.
        val nodes: MutableList<DataDestinyPresentationNode> = ArrayList()
        for (node in response.second!!) {
            if (node.isVisible) {
                nodes.add(node)
            }
        }

        for (node in nodes) {
            // A LinkedHashSet collapses perk hashes shared by collectibles from the same item set.
            // Only whether it is empty reaches the list item.
            val perkHashes: MutableSet<Long> = LinkedHashSet()
            var hasAnyCollectible = false
            val collectibles = node.collectibles
            if (collectibles != null) {
                for (collectible in collectibles) {
                    // One visible collectible is enough to show the row. The loop still continues
                    // over hidden collectibles, so their item set perks are counted too.
                    hasAnyCollectible = hasAnyCollectible || collectible.isVisible
                    val equippingBlock = collectible.itemDefinition.equippingBlock
                    val itemSetHash = equippingBlock?.equipableItemSetHash
                    if (itemSetHash != null) {
                        // The item set definition is looked up once per collectible, so
                        // collectibles sharing a set repeat the same lookup.
                        val itemSet = BnetApp.get(context).assetManager.worldDatabase()
                            .getDestinyEquipableItemSetDefinition(itemSetHash)
                        // For a set with two perks where one sandboxPerkHash is null, mapNotNull
                        // adds one hash.
                        if ((itemSet.setPerks?.size ?: 0) > 0) {
                            perkHashes.addAll(
                                itemSet.setPerks?.mapNotNull { it.sandboxPerkHash } ?: listOf()
                            )
                        }
                    }
                }
            }

            // Nodes whose collectibles are null, empty or all hidden get no row.
            if (hasAnyCollectible) {
                val item = CollectionsItemListSetListItem(node, perkHashes.isNotEmpty())
                // The click listener is attached only when the fragment currently has a context.
                // That context is captured and later used to start the activity.
                context?.let {
                    item.setOnClickListener { clickedNode, _ ->
                        CollectionsItemSetListActivity.start(
                            it,
                            destinyCharacterId,
                            clickedNode.nodeHash,
                            clickedNode.nodeDefinition.displayProperties?.name
                        )
                    }
                }

                m_adapter.addChild(sectionIndex, item)
            }
        }
    }

    /**
     * Safe calls let a null node clear the icon and title rather than fail. The subtitle is always
     * hidden here.
     */
    private fun updateHeader(categoryNode: DataDestinyPresentationNode?) {
        m_headerViewHolder?.apply {
            iconView.loadImage(categoryNode?.nodeDefinition?.displayProperties?.icon)
            titleView.text = categoryNode?.nodeDefinition?.displayProperties?.name
            subtitleView.visibility = View.GONE

            // The progress bar and its text are shown or hidden together. A null node counts as
            // having no progress.
            val hasProgress = categoryNode?.hasProgress ?: false
            progressView.visibility = if (hasProgress) View.VISIBLE else View.GONE
            progressStatusView.visibility = if (hasProgress) View.VISIBLE else View.GONE

            if (hasProgress) {
                // For a node at 3 of 10, the bar is set to (3, 10) and the text reads "3/10".
                val progress = categoryNode?.progress ?: 0
                val progressMax = categoryNode?.progressMax ?: 0
                progressView.setProgress(progress, progressMax)
                progressStatusView.text = "$progress/$progressMax"
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with the character and node hash that both loaders and the click
         * handler read.
         */
        fun newInstance(
            destinyCharacterId: DestinyCharacterId,
            nodeHash: Long
        ): CollectionsItemSetsFragment {
            val fragment = CollectionsItemSetsFragment()
            fragment.destinyCharacterId = destinyCharacterId
            fragment.nodeHash = nodeHash
            return fragment
        }
    }
}
