/*
 * Shows the child categories of one metrics presentation node as a grid of tappable items for one
 * character. registerLoaders streams that character's presentation node components and turns each
 * emission into a list of D2MetricsCategory objects, one per subcategory of the root node.
 * updateViews receives the changed lists and rebuilds the single adapter section created in
 * initializeAdapter. Tapping an item opens D2MetricsListActivity for that node hash.
 */
package com.valdelor.bungiemobile.experiences.metrics.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CollectionsItemListFragmentBinding
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.metrics.list.D2MetricsListActivity
import com.valdelor.bungiemobile.experiences.metrics.models.D2MetricsCategory
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.extensions.metricNodeLargeIconPath
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.components.PresentationNodes

class D2MetricsCategoriesFragment: ListDBFragment<RxDefaultAutoModel>() {

    private var metricsRootNodeHash: Long by Argument()
    private var characterId: DestinyCharacterId by Argument()

    private val loaderTag = "load_metrics_categories"

    private var metricsCategories: List<D2MetricsCategory>? = null

    /**
     * Stays -1 until initializeAdapter adds the empty-header section. updateViews clears and fills
     * that section by this index.
     */
    private var sectionIndex: Int = -1

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CollectionsItemListFragmentBinding.inflate(inflater, container, false)

        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers the same tag that registerLoaders later passes to registerAutoKotlinChain, so
        // both refer to one loader.
        registerLoaderToScreen(loaderTag)
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        val dataManager = destinyDataManager()

        // Each emission is a map from node hash to this character's node component, or null when
        // the cached data is null.
        val presentationNodeObservable = dataManager
            .getPresentationNodes(characterId, context)
            .observable
            .map {
                it.data
                    ?.createAllCharacterNodeData(characterId.m_characterId)
            }

        registerAutoKotlinChain(
            { _, _ -> presentationNodeObservable },
            {
                // Each map becomes a category list, and RxUtils.onChange() filters those lists
                // before updateViews receives them.
                it.map { this.loadDefinitions(it) }.filter(RxUtils.onChange())
            },
            this::updateViews,
            tag = loaderTag
        )
    }

    private fun loadDefinitions(nodeComponents: Map<Long, BnetDestinyPresentationNodeComponent>?): List<D2MetricsCategory>? {
        val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches

        // The root node is built only to read its subcategory hashes and is never shown itself. A
        // hash missing from the map yields a category with a null component.
        val node = D2MetricsCategory(metricsRootNodeHash, nodeComponents?.get(metricsRootNodeHash), definitionCaches)

        // Returns null when the root has no subcategory list, which leaves the section empty.
        // Items keep the order of the hashes, so [A, B] gives two categories in that order.
        return node.subcategoryNodeHashes?.map {
            D2MetricsCategory(it, nodeComponents?.get(it), definitionCaches)
        }
    }

    private fun updateViews(metricsCategories: List<D2MetricsCategory>?) {
        // use a local var so it doesn't get nulled out
        val context = this.context ?: return

        val characterId = this.characterId

        this.metricsCategories = metricsCategories

        // Clearing first makes each emission replace the section's items rather than append to
        // them.
        m_adapter.clearChildren(sectionIndex)

        if (metricsCategories != null) {
            for (category in metricsCategories) {
                // Invisible categories are skipped, so the grid can hold fewer items than the
                // list.
                if (category.visible) {
                    val nodeProperties = category.nodeDefinition.displayProperties //display properties for the node

                    val categoryName = nodeProperties?.name

                    val data = DashboardGridItemViewModel(
                        iconPath = nodeProperties?.metricNodeLargeIconPath(),
                        title = categoryName
                    )

                    val newItem = DashboardGridItem(
                        category.nodeHash,
                        data
                    )
                    // The listener receives the id given to the item above, which is the Long node
                    // hash, so the cast holds for these items.
                    newItem.setOnClickListener { nodeHash, _ ->
                        D2MetricsListActivity.start(nodeHash as Long, characterId, context)
                    }
                    m_adapter.addChild(sectionIndex, newItem as AdapterChildItem<*, *>)
                }
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    companion object {

        /**
         * Create a new instance of this fragment.
         */
        fun newInstance(characterId: DestinyCharacterId, metricsRootNodeHash: Long): D2MetricsCategoriesFragment {
            val fragment = D2MetricsCategoriesFragment()
            fragment.metricsRootNodeHash = metricsRootNodeHash
            fragment.characterId = characterId
            return fragment
        }
    }
}
