/*
 * Renders one activity record as a read-only list with two sections, "activity" and "request".
 * initializeAdapter creates both section headers and keeps their indexes. The one registered
 * loader emits a single placeholder value, which triggers updateViews. updateViews clears the rows
 * and rebuilds them from the record that newInstance passed in. Some rows are always added, with
 * an empty string for a missing value; optional rows are added only when their source field is
 * non-null.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.detail

import android.content.Context

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.ListFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyItemActivityRecord
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultMinorSectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.TitleSubtitleViewModel
import com.valdelor.core.assetmanager.AssetManager

import rx.Observable

class AwaHistoryRecordFragment : ListFragment<RxDefaultAutoModel>() {
    /**
     * This is set once by newInstance and read only by updateViews.
     */
    private var m_record by Argument<BnetDestinyItemActivityRecord>()

    /**
     * Both indexes are -1 until initializeAdapter assigns them; updateViews adds rows under them,
     * so the sections must exist first.
     */
    private var m_activitySection: Int = -1
    private var m_requestSection: Int = -1

    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_activitySection = adapter.addSection(DefaultMinorSectionHeaderItem(context, R.string.AWA_RECORD_ACTIVITY_section_activity))
        m_requestSection = adapter.addSection(DefaultMinorSectionHeaderItem(context, R.string.AWA_RECORD_ACTIVITY_section_request))
    }

    override fun registerLoaders(context: Context) {
        // The source is Observable.just of a placeholder, so nothing is fetched; the loader only
        // routes control to updateViews under the key "update_views".
        registerKotlin(
            { _, _ -> Observable.just(Any()) },
            { it },
            { },
            ::updateViews,
            "update_views")
    }

    fun updateViews(model: RxDefaultAutoModel) {
        // Rows are removed first so that a repeated call rebuilds the list rather than appending
        // duplicates.
        m_adapter.clearAllChildren()

        // When the fragment has no context, the method returns after clearing, which leaves both
        // sections without rows.
        val ctx = context ?: return

        // Activity
        run {
            // The pattern gives the hour without a leading zero, the minutes and AM/PM, then a
            // dash and month/day/year; a missing creation date shows an empty subtitle.
            val creationDate = m_record.details?.creationDate?.toLocalDateTime()?.toString("h:mm a - MM/dd/yyyy") ?: ""
            m_adapter.addChild(m_activitySection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_activity_date), creationDate)))
            m_adapter.addChild(m_activitySection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_activity_action), m_record.details?.activityDescription ?: "")))

            // The platform row, with its name and icon, appears only when the permission carries a
            // membership type.
            if (m_record.permission?.destinyMembershipType != null) {
                val platformStringResId = BnetTorrinoMembershipTypeUtilities.getLongNameResId(m_record.permission?.destinyMembershipType ?: BnetTorrinoMembershipType.Unknown)
                val platformImageResId = BnetTorrinoMembershipTypeUtilities.getIconResId(m_record.permission?.destinyMembershipType ?: BnetTorrinoMembershipType.Unknown)
                m_adapter.addChild(m_activitySection, UiTwoLineItem(ImageTitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_activity_platform), getString(platformStringResId), platformImageResId)))
            }
            // The character row needs the summary, the class name and the light level all present;
            // a missing icon path falls back to an empty string.
            if (m_record.details?.characterSummary != null && m_record.details?.characterSummary?.className != null && m_record.details?.characterSummary?.light != null) {
                val className = m_record.details?.characterSummary?.className
                val lightLevel = m_record.details?.characterSummary?.light
                m_adapter.addChild(
                    m_activitySection, UiTwoLineItem(
                        ImageTitleSubtitleViewModel(
                            Any(),
                            getString(R.string.AWA_RECORD_ACTIVITY_section_activity_character),
                            Utilities.fromHtml(ctx.getString(R.string.CHARACTER_and_power_level, className, lightLevel)),
                            m_record.details?.characterSummary?.iconPath ?: ""
                        )
                    )
                )
            }

            // The item row is always added, with the item name as title, the item type as subtitle
            // and the item icon, each empty when missing.
            m_adapter.addChild(m_activitySection, UiTwoLineItem(ImageTitleSubtitleViewModel(Any(), m_record.details?.itemSummary?.name ?: "", m_record.details?.itemSummary?.itemType ?: "", m_record.details?.itemSummary?.iconPath ?: "")))

            m_adapter.addChild(m_activitySection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_activity_status), m_record.details?.outcomeDescription ?: "")))
        }

        // Request
        run {
            // Each request row is added only when its field is non-null, so this section can end
            // up showing only its header.
            if (m_record.permission?.correlationId != null) {
                m_adapter.addChild(m_requestSection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_request_request), m_record.permission?.correlationId ?: "")))
            }
            if (m_record.application?.name != null) {
                m_adapter.addChild(m_requestSection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_activity_application), m_record.application?.name ?: "")))
            }
            if (m_record.permission?.deviceName != null) {
                m_adapter.addChild(m_requestSection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_request_device), m_record.permission?.deviceName ?: "")))
            }
            if (m_record.permission?.approvalDate != null) {
                // Unlike the creation date, this value is formatted directly, without a
                // toLocalDateTime conversion, though with the same pattern.
                val approvalDate = m_record.permission?.approvalDate?.toString("h:mm a - MM/dd/yyyy") ?: ""
                m_adapter.addChild(m_requestSection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_request_approved), approvalDate)))
            }
            if (m_record.permission?.expiration != null) {
                val expirationDate = m_record.permission?.expiration?.toString("h:mm a - MM/dd/yyyy") ?: ""
                m_adapter.addChild(m_requestSection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_request_expires), expirationDate)))
            }
            if (m_record.permission?.maxNumberOfUses != null) {
                // The count is shown as a plain number; for example, 5 becomes the subtitle "5".
                val maxNumberOfUses = m_record.permission?.maxNumberOfUses?.toString() ?: ""
                m_adapter.addChild(m_requestSection, UiTwoLineItem(TitleSubtitleViewModel(Any(), getString(R.string.AWA_RECORD_ACTIVITY_section_request_max_uses), maxNumberOfUses)))
            }
        }
    }

    companion object {
        /** Return a new instance of an [AwaHistoryRecordFragment] */
        fun newInstance(record: BnetDestinyItemActivityRecord): AwaHistoryRecordFragment {
            // The record is assigned before the fragment is returned, so updateViews always has a
            // record when the fragment comes from here.
            return AwaHistoryRecordFragment().also { it.m_record = record }
        }
    }

    /**
     * The model passed to updateViews is never read there; all rows come from m_record.
     */
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }
}
