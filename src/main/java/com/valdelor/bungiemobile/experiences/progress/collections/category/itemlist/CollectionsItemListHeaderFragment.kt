/*
 * Shows one collections presentation node as a header with its progress, followed by a list of the
 * node's collectibles. registerLoaders starts two independent loads. The first builds a
 * DataDestinyPresentationNode from cached presentation-node data and passes it to updateHeader.
 * The second fetches the node's details from the Destiny2 service and passes the result to
 * showItems. Both loads read the destinyCharacterId and nodeHash arguments set by newInstance.
 * showItems writes into the adapter section whose index initializeAdapter stores.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.common.HeaderListDBFragment
import com.valdelor.bungiemobile.databinding.CollectionsItemListHeaderFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.ProgressHeaderViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId

/**
 * A fragment showing the list of items of a collections presentation node.
 */
class CollectionsItemListHeaderFragment : HeaderListDBFragment<RxDefaultAutoModel, ProgressHeaderViewHolder>() {

    /**
     * Both loaders and the click handlers read these arguments. The setters are private, so they
     * are set only inside this class, as newInstance does.
     */
    internal var destinyCharacterId by Argument<DestinyCharacterId>()
        private set
    internal var nodeHash by Argument<Long>()
        private set

    /**
     * Holds -1 until initializeAdapter adds the item section and stores its index.
     */
    private var itemSectionIndex = -1

    override fun createHeaderViewHolder(view: View): ProgressHeaderViewHolder {
        return ProgressHeaderViewHolder(view)
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // showItems clears and fills this section through the stored index.
        this.itemSectionIndex = adapter.addSection(EmptySectionHeaderItem())
    }

    /**
     * Points the base class's header, app bar, list and loading view fields at views from the
     * inflated binding before returning its root.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = CollectionsItemListHeaderFragmentBinding.inflate(inflater, container, false)
        m_headerContainer = binding.COMMONHEADERLISTHeader
        m_appBar = binding.COMMONADAPTERAppBar
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    override fun registerLoaders(context: Context) {
        // Load the presentation node data for the header
        registerFlatMap(
                destinyDataManager().getPresentationNodes(destinyCharacterId, context),
                { observable ->
                    observable.map { data ->
                        val nodeData = data?.createAllCharacterNodeData(destinyCharacterId.m_characterId)
                        // nodeData is null when the loaded data is null. It is passed as is, and
                        // the node for nodeHash is still built from the definition caches.
                        DataDestinyPresentationNode.newInstance(nodeHash, destinyDataManager().definitionCaches, nodeData)
                    }
                },
                ::updateHeader,
                tag = "LoadPresentationNode")

        // Requests eight component types, including collectibles and item detail components, and
        // maps the result on a worker thread. A failed request is turned into a null response, so
        // the mapper still runs and showItems is still called instead of receiving an error.
        registerSingle({
            // Now get all of the items in this category
            RxBnetServiceDestiny2.GetCollectibleNodeDetails(
                    context,
                    destinyCharacterId.m_membershipType,
                    destinyCharacterId.m_membershipId,
                    destinyCharacterId.m_characterId,
                    nodeHash,
                    mutableListOf(
                            BnetDestinyComponentType.PresentationNodes, BnetDestinyComponentType.Collectibles, BnetDestinyComponentType.ItemObjectives, BnetDestinyComponentType.ItemInstances,
                            BnetDestinyComponentType.ItemStats, BnetDestinyComponentType.ItemSockets, BnetDestinyComponentType.ItemPerks, BnetDestinyComponentType.ItemPlugStates))
                    .toSingle()
                    .observeOn(RxUtils.workerThread())
                    .onErrorReturn { null }
                    .map { DataDestinyPresentationNode.newInstance(nodeHash, destinyDataManager().definitionCaches, nodeDetailResponse = it) }
        }, ::showItems, tag = "LoadCollectibleNodeDetails")
    }

    /**
     * Clears the section before adding, so repeated results replace the old rows instead of adding
     * duplicates. Collectibles whose isVisible is false are skipped. Obscured ones are listed but
     * get no click listener. A null node leaves the section empty.
     */
    private fun showItems(presentationNode: DataDestinyPresentationNode?) {
        m_adapter.clearChildren(itemSectionIndex)

        presentationNode?.collectibles?.filter { it.isVisible }
                ?.forEach { collectible ->
                    val newItem = CollectionsItemListItem(collectible)
                    m_adapter.addChild(itemSectionIndex, newItem)

                    if (!collectible.isObscured) {
                        // Copies the character id into a local value that the click lambda
                        // captures.
                        val characterId = destinyCharacterId
                        newItem.setOnClickListener { selectedCollectible, viewHolder ->
                            val context = viewHolder.context
                            // A click does nothing when the collectible's definition has no hash
                            // or the view holder has no context.
                            val hash = selectedCollectible.definition.hash ?: return@setOnClickListener
                            if (context == null) return@setOnClickListener

                            selectedCollectible.itemDefined.run {
                                // Opens gear detail using the defined item's hash and data, the
                                // collectible hash and the character.
                                startActivity(GearDetailActivity.getIntentForCollectible(this.m_itemHash, hash, characterId, this.m_data, context))
                            }
                        }
                    }
                }
    }

    /**
     * A null node makes hasProgress false, which hides both progress views. The title becomes
     * null, and the image loaders receive a null icon.
     */
    private fun updateHeader(categoryNode: DataDestinyPresentationNode?) {
        val hasProgress = categoryNode?.hasProgress ?: false
        val progress = categoryNode?.progress ?: 0
        val progressMax = categoryNode?.progressMax ?: 0
        m_headerViewHolder?.run {
            val requester = imageRequester()
            this.loadBlurredBackground(requester, categoryNode?.nodeDefinition?.displayProperties?.icon)
            this.iconView.loadImage(requester, categoryNode?.nodeDefinition?.displayProperties?.icon)

            this.titleView.text = categoryNode?.nodeDefinition?.displayProperties?.name
            this.subtitleView.visibility = View.GONE
            this.progressView.visibility = if (hasProgress) View.VISIBLE else View.GONE
            this.progressStatusView.visibility = if (hasProgress) View.VISIBLE else View.GONE
            if (hasProgress) {
                this.progressView.setProgress(progress, progressMax)

                // For example, progress 3 and progressMax 10 show "3/10".
                this.progressStatusView.text = "$progress/$progressMax"
            }
        }
    }

    companion object {

        /**
         * Return a new instance of [CollectionsItemListHeaderFragment]
         *
         * @param destinyCharacterId The [DestinyCharacterId] with which to load content
         * @param nodeHash           The identifier for the node with which to list items
         * @return The newly created [CollectionsItemListHeaderFragment]
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId, nodeHash: Long): CollectionsItemListHeaderFragment {
            // Sets both arguments on the new fragment before returning it.
            return CollectionsItemListHeaderFragment().apply {
                this.destinyCharacterId = destinyCharacterId
                this.nodeHash = nodeHash
            }
        }
    }
}
