/*
 * Shows one collections category as a header above a tabbed pager. registerLoaders fetches the
 * character's presentation nodes and wraps the node for nodeHash. Each result goes to onProcess,
 * which sets the action bar title, fills the header through updateHeader and rebuilds the pager
 * pages from the node's children. createAdapter creates the adapter and keeps it in a field, and
 * onProcess adds pages only once that field is set.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.common.HeaderAdapterViewDBFragment
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist.CollectionsItemListFragment
import com.valdelor.bungiemobile.experiences.progress.collections.category.page.CollectionsCategoryPageFragment
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.ProgressHeaderViewHolder
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.valdelor.core.DestinyCharacterId

import java.text.NumberFormat
import java.util.Locale

class CollectionsCategoryFragment: HeaderAdapterViewDBFragment<RxDefaultAutoModel, ProgressHeaderViewHolder>() {

    private var destinyCharacterId: DestinyCharacterId by Argument()
    private var nodeHash: Long by Argument()

    private var adapter: LambdaPagerAdapter? = null

    override fun createModel() = RxDefaultAutoModel()

    override fun createHeaderViewHolder(view: View): ProgressHeaderViewHolder? {
        return ProgressHeaderViewHolder(view)
    }

    override fun createAdapter(context: Context?, fragmentManager: FragmentManager?): FragmentPagerAdapter {

        // Stored in a field so that onProcess can clear and refill it on every load; the non-null
        // assertion below reads the value just assigned.
        adapter = LambdaPagerAdapter(fragmentManager)
        return adapter!!
    }

    override fun registerLoaders(context: Context) {
        val defCaches = destinyDataManager().definitionCaches

        // When the component is null, createAllCharacterNodeData is skipped and null node data
        // goes to newInstance; each mapped node then reaches onProcess.
        registerFlatMap(destinyDataManager().getPresentationNodes(destinyCharacterId, context),
                { observer -> observer
                        .map { presentationNodesComponent -> DataDestinyPresentationNode.newInstance(nodeHash, defCaches, presentationNodesComponent?.createAllCharacterNodeData(destinyCharacterId.m_characterId)) } },
                { this.onProcess(it) },
                null,
                "getPresentationNodes")
    }

    /**
     * Runs for every loaded result, so the pager is cleared and rebuilt rather than appended to; a
     * null node leaves it with no pages.
     */
    private fun onProcess(categoryNode: DataDestinyPresentationNode?) {
        categoryNode?.nodeDefinition?.displayProperties?.name?.let { setActionBarTitle(it) }
        updateHeader(categoryNode)

        // Grab all of the child nodes that actually have content
        adapter?.clear()
        // Presentation-node children are checked first, so a child with both kinds gets a category
        // page, and a child with neither gets no tab; each page receives a lambda that creates its
        // fragment.
        categoryNode?.childNodes?.forEach { childNode ->
            val title = childNode.nodeDefinition.displayProperties?.name ?: ""

            // If we have presentation node children, we'll want to be passed this down to the category page
            if ((childNode.nodeDefinition.children?.presentationNodes?.size ?: 0) > 0) {
                adapter?.addPage(title) { CollectionsCategoryPageFragment.newInstance(destinyCharacterId, childNode.nodeHash) }

            // If we don't have presentation node children, but we HAVE collectible children, then we want to just show the raw items
            } else if ((childNode.nodeDefinition.children?.collectibles?.size ?: 0) > 0) {
                adapter?.addPage(title) { CollectionsItemListFragment.newInstance(destinyCharacterId, childNode.nodeHash, true) }
            }
        }

        // Notify our adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * The node's icon feeds both the blurred background and the icon view, and the subtitle is
     * hidden in every case.
     */
    private fun updateHeader(categoryNode: DataDestinyPresentationNode?) {
        val imageRequester = imageRequester()

        // Set up the background
        headerViewHolder.loadBlurredBackground(imageRequester, categoryNode?.nodeDefinition?.displayProperties?.icon)

        // Display the category icon
        headerViewHolder.iconView.loadImage(imageRequester, categoryNode?.nodeDefinition?.displayProperties?.icon)

        // Display the category title
        headerViewHolder.titleView.text = categoryNode?.nodeDefinition?.displayProperties?.name

        // We don't need a subtitle
        headerViewHolder.subtitleView.visibility = View.GONE

        // If this category is tracking progress, then show a progress bar
        val hasProgress = categoryNode?.hasProgress ?: false
        // The bar and the status text share one visibility, so they show or hide together.
        val progressVisibility = if (hasProgress) View.VISIBLE else View.GONE
        headerViewHolder.progressView.visibility = progressVisibility
        headerViewHolder.progressStatusView.visibility = progressVisibility

        if (hasProgress) {
            // For example, progress 1234 with a max of 5000 under a US English default locale
            // shows "1,234/5,000".
            val progress     = categoryNode?.progress ?: 0
            val progressMax  = categoryNode?.progressMax ?: 0

            headerViewHolder.progressView.setProgress(progress, progressMax)

            // The integer format follows the device locale, so grouping separators differ by
            // region.
            val intNumberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
            val formattedMax    = intNumberFormat.format(progressMax)
            val formattedValue  = intNumberFormat.format(progress)
            headerViewHolder.progressStatusView.text = formattedValue + "/" + formattedMax
        }
    }

    companion object {

        /**
         * Both values are required and are set through the delegated properties before the
         * fragment is returned.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId, nodeHash: Long): CollectionsCategoryFragment {
            val fragment = CollectionsCategoryFragment()
            fragment.destinyCharacterId = destinyCharacterId
            fragment.nodeHash = nodeHash
            return fragment
        }
    }
}
