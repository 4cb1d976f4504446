/*
 * Shows one page of a collections category: it loads the character's presentation nodes, builds
 * the node for `nodeHash`, and lists each visible child node as a progress item in a single
 * adapter section. `registerLoaders` sends the loaded data through a mapping step into
 * `onProcess`, which stores the node in `Model` and rebuilds the section. `onResume` replays the
 * stored node through `onProcess`, so the list is rebuilt from the cached node. Clicking a child
 * opens the item-sets screen when that child has presentation-node children of its own, and the
 * item-list screen otherwise.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.page

import android.content.Context
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist.CollectionsItemListActivity
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemsets.CollectionsItemSetsActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DestinyPresentationNodeProgressListItem
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId

class CollectionsCategoryPageFragment : ListDBFragment<CollectionsCategoryPageFragment.Model>() {

    /**
     * Both arguments are stored through the `Argument` delegate and can only be set from inside
     * the class, which `newInstance` does.
     */
    internal var destinyCharacterId: DestinyCharacterId by Argument()
        private set
    internal var nodeHash: Long by Argument()
        private set

    /**
     * Stays -1 until `initializeAdapter` stores the index of the section that `onProcess` clears
     * and fills.
     */
    private var sectionIndex: Int = -1

    override fun createModel(): Model = Model()

    override fun registerLoaders(context: Context) {
        // The mapping step turns the raw data into the node for `nodeHash`; if the data is null,
        // `charNodes` is null and is passed on as null.
        registerFlatMap(
                destinyDataManager().getPresentationNodes(destinyCharacterId, context),
                { observable ->
                    observable.map { data ->
                        val charNodes = data?.createAllCharacterNodeData(destinyCharacterId.m_characterId)
                        DataDestinyPresentationNode.newInstance(nodeHash, destinyDataManager().definitionCaches, charNodes)
                    }
                },
                ::onProcess,
                tag = "LoadData")
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        this.sectionIndex = adapter.addSection(EmptySectionHeaderItem())
    }

    /**
     * Re-renders the node cached in the model, and does nothing if no node has been loaded yet.
     */
    override fun onResume() {
        super.onResume()

        model.presentationNode?.let {
            onProcess(it)
        }
    }

    private fun onProcess(presentationNode: DataDestinyPresentationNode?) {
        // Returns without touching the adapter when the fragment has no context.
        val context = context ?: return
        // A null node leaves the cached node in place, but the section below is still cleared, so
        // the list ends up empty.
        presentationNode?.let {
            model.presentationNode = presentationNode
        }
        // Only child nodes whose `isVisible` is true are listed.
        val childNodes = presentationNode?.childNodes?.filter { it.isVisible }
        m_adapter.clearChildren(sectionIndex)
        childNodes?.forEach { childNode ->
            val item = DestinyPresentationNodeProgressListItem(childNode)

            // Chooses the target by the child's own presentation-node count: for example, 3
            // children opens the item sets, while 0 or a null list opens the item list.
            if ((childNode.nodeDefinition.children?.presentationNodes?.size ?: 0) > 0) {
                item.setOnClickListener { data, _ ->
                    val node = data as DataDestinyPresentationNode.ChildNode
                    CollectionsItemSetsActivity.start(context, destinyCharacterId, node.nodeHash, node.nodeDefinition.displayProperties?.name)
                }
            } else {
                item.setOnClickListener { data, _ ->
                    val node = data as DataDestinyPresentationNode.ChildNode
                    CollectionsItemListActivity.start(context, destinyCharacterId, node.nodeHash, node.nodeDefinition.displayProperties?.name)
                }
            }

            m_adapter.addChild(sectionIndex, item)
        }
    }

    /**
     * Holds the last non-null node so that `onResume` can rebuild the list.
     */
    data class Model(var presentationNode: DataDestinyPresentationNode? = null) : RxFragmentAutoModel()

    companion object {
        /**
         * The only place in the class that sets the two arguments.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId, nodeHash: Long): CollectionsCategoryPageFragment {
            return CollectionsCategoryPageFragment().also {
                it.destinyCharacterId = destinyCharacterId
                it.nodeHash = nodeHash
            }
        }
    }
}
