/*
 * Lists the records of one triumphs category as detailed items in a single adapter section.
 * initializeAdapter adds the section and keeps its index. registerLoaders emits one placeholder
 * value, and its handler calls updateViews, which rebuilds the section from the category argument.
 * Records with checklist entries open TriumphRecordActivity when tapped.
 */
package com.valdelor.bungiemobile.experiences.triumphs

import android.content.Context

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.ListFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.experiences.triumphs.record.TriumphRecordActivity
import com.valdelor.bungiemobile.experiences.triumphs.viewmodels.TriumphsViewModel
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsCategory
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyMembershipId

import rx.Observable

class TriumphsCategoryFragment : ListFragment<RxDefaultAutoModel>() {

    private var membershipId: DestinyMembershipId by Argument()
    private var category: BnetDestinyTriumphsCategory by Argument()

    /**
     * A value of -1 means no section has been added yet; updateViews uses whatever index
     * initializeAdapter stored.
     */
    private var section = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        section = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        // Nothing is loaded here; the emission only triggers a view update
        registerAutoKotlin(
                { _, _ -> Observable.just(Any()) },
                {
                    updateViews()
                }, key = "update_views")
    }

    private fun updateViews() {
        // Clearing first means a repeated update replaces the items instead of appending
        // duplicates.
        m_adapter.clearChildren(section)

        context?.let { context ->
            category.records?.forEach { record ->
                val uiItem = UiDetailedItem(TriumphsViewModel(record, imageRequester(), context))
                // Only records with at least one checklist entry get a click listener. A null
                // checklist or null entries counts as zero, so those items stay unclickable.
                if ((record.checklist?.entries?.size ?: 0) > 0) {
                    uiItem.setItemClickListener { itemData, _ ->
                        this@TriumphsCategoryFragment.context?.let {
                            TriumphRecordActivity.start(membershipId, itemData, it)
                        }
                    }
                }
                m_adapter.addChild(section, uiItem)
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    companion object {
        fun newInstance(membershipId: DestinyMembershipId, category: BnetDestinyTriumphsCategory) =
                TriumphsCategoryFragment().apply {
                    this.membershipId = membershipId
                    this.category = category
                }
    }
}
