/*
 * Binds one profile about card for a membership: a one-line motto, a flexbox row of linked
 * platform names, and a status line with an optional short date. Each bind reads m_data and hides
 * any text view whose source text is null or blank. It also refills the item's own AccountAdapter
 * from the constructor's display-name map, after dropping credential types not allowed as linked
 * accounts.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.text.DateFormat
import java.util.Locale

class ProfileAboutInfoListItem(private val platformDisplayNames: Map<BnetTorrinoCredentialType, String>?, private val data: BnetUserMembershipData) : AdapterChildItem<BnetUserMembershipData, ProfileAboutInfoListItem.ViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.profile_about_info_list_item
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        // isNullOrBlank covers both a missing torrinoNetUser and an empty or whitespace-only about
        // text, so the view is GONE rather than left as blank space.
        if (m_data.torrinoNetUser?.about.isNullOrBlank()) {
            viewHolder.m_motto.visibility = View.GONE
        } else {
            viewHolder.m_motto.visibility = View.VISIBLE
            m_data.torrinoNetUser?.about?.let {
                // Newlines become spaces and the ends are trimmed, so "Hi\nthere " shows as "Hi
                // there".
                viewHolder.m_motto.text = it.replace("\n", " ").trim()
            }
        }

        // A new row-direction, start-aligned layout manager is built and set on every bind.
        val flexboxLayoutManager = FlexboxLayoutManager(viewHolder.m_rootView.context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

        viewHolder.m_membershipsRecycler.layoutManager = flexboxLayoutManager
        viewHolder.m_membershipsRecycler.adapter = m_accountAdapter


        // The adapter belongs to this item and outlives each bind, so it is emptied first to avoid
        // stacking entries from earlier binds.
        m_accountAdapter.clear()
        if (platformDisplayNames != null) {
            // Only keep the platforms that can be shown as linked accounts
            val sanitizedDisplayNames = platformDisplayNames.filterKeys {
                it in BnetTorrinoMembershipTypeUtilities.validCredentialsForLinkedAccounts()
            }

            m_accountAdapter.addAll(sanitizedDisplayNames)
            m_accountAdapter.notifyDataSetChanged()
        }

        if (m_data.torrinoNetUser?.statusText.isNullOrBlank()) {
            viewHolder.m_status.visibility = View.GONE
        } else {
            viewHolder.m_status.visibility = View.VISIBLE

            var statusText = m_data.torrinoNetUser?.statusText

            // With a date present, status "Away" becomes "Away - " followed by the date in the
            // device locale's short format.
            if (m_data.torrinoNetUser?.statusDate != null) {
                val shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                m_data.torrinoNetUser?.statusDate?.let {
                    statusText += " - ${shortDateFormat.format(it.toDate())}"
                }
            }

            viewHolder.m_status.text = statusText
        }
    }

    /**
     * One adapter per item, created with the item and reused by every bind.
     */
    private val m_accountAdapter = AccountAdapter()

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_motto: TextView by bindView(R.id.PROFILE_info_motto)
        val m_status: TextView by bindView(R.id.PROFILE_info_status)
        val m_membershipsRecycler : RecyclerView by bindView(R.id.PROFILE_info_memberships_recycler)
    }
}
