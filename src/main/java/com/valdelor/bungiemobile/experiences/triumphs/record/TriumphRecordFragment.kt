/*
 * Shows a triumph record as a header item followed by one row per checklist entry. registerLoaders
 * emits the stored record and passes it through loadDefinitions, which looks up the checklist
 * definition in the world database. updateViews then rebuilds the fragment's single adapter
 * section from the record and that definition.
 */
package com.valdelor.bungiemobile.experiences.triumphs.record

import android.content.Context

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.ListFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.common.listitems.HeaderInfoBackgroundListItem
import com.valdelor.bungiemobile.experiences.triumphs.viewmodels.TriumphsCheckListItemViewModel
import com.valdelor.bungienet.platform.codegen.contracts.checklists.BnetDestinyChecklistDefinition
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsRecord
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem
import com.valdelor.core.DestinyMembershipId

import rx.Observable

class TriumphRecordFragment : ListFragment<RxDefaultAutoModel>() {

    private var membershipId by Argument<DestinyMembershipId>()
    private var record by Argument<BnetDestinyTriumphsRecord>()

    /**
     * Stays -1 until initializeAdapter stores the real section index, so updateViews depends on
     * the adapter being initialized first.
     */
    private var section = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        section = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        registerAutoKotlin({ _, _ ->
            Observable.just(record).compose(RxUtils.applyTransform(this::loadDefinitions))
        }, { checkListDefinition -> updateViews(checkListDefinition) }, null, "update_views")
    }

    /**
     * Returns null when the fragment has no context or the record has no checklist hash. A null
     * result makes updateViews show only the header.
     */
    fun loadDefinitions(record: BnetDestinyTriumphsRecord): BnetDestinyChecklistDefinition? {
        val context = context ?: return null

        val world = BnetApp.get(context).assetManager.worldDatabase()

        return world.getDestinyChecklistDefinition(record.checklist?.checklistHash ?: return null)
    }

    private fun updateViews(checkListDefinition: BnetDestinyChecklistDefinition?) {
        // The section is cleared first so that a repeated load replaces the rows instead of adding
        // duplicates.
        m_adapter.clearChildren(section)

        // A missing name falls back to an empty string, while a null description or icon is passed
        // through unchanged.
        val data = HeaderInfoBackgroundListItem.Data(
                record.displayProperties?.name ?: "",
                record.displayProperties?.description,
                null,
                record.displayProperties?.icon)

        m_adapter.addChild(section, HeaderInfoBackgroundListItem(data, imageRequester()))

        // The header is already added, so a record without checklist data still shows its name,
        // description and icon.
        if (checkListDefinition == null || record.checklist == null || record.checklist?.entries == null) {
            return
        }

        for ((hash, status) in record.checklist!!.entries!!) {
            // Each record entry is matched to a definition entry by hash with a linear search, and
            // unmatched hashes are skipped. For example, if the record holds hashes A and B but
            // the definition lists only A, one row appears.
            val entry = checkListDefinition.entries?.firstOrNull { it.hash == hash } ?: continue

            m_adapter.addChild(section,
                    UiOneLineItem(TriumphsCheckListItemViewModel(entry, status)))
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    companion object {

        /**
         * Both values are stored through Argument delegates rather than constructor parameters.
         */
        fun newInstance(membershipId: DestinyMembershipId, record: BnetDestinyTriumphsRecord): TriumphRecordFragment {
            val fragment = TriumphRecordFragment()
            fragment.membershipId = membershipId
            fragment.record = record
            return fragment
        }
    }
}
