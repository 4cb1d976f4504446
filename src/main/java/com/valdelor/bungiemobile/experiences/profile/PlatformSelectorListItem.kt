/*
 * Defines a list item that holds a Spinner for choosing among a user's platform memberships, built
 * from a list of group user info cards. The item receives a ready-made AccountSelectorAdapter and
 * selection listener, and on bind attaches them to the Spinner only when it has none yet. The
 * adapter renders both the closed Spinner and its drop-down rows with one layout that shows the
 * platform name and icon for each card's membership type.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.DestinyMembershipId

class PlatformSelectorListItem(
    data: List<BnetGroupUserInfoCard>,
    val accountSelectorAdapter: AccountSelectorAdapter,
    private val listener: AdapterView.OnItemSelectedListener,
    private val selectedDestinyMembership: DestinyMembershipId?
) : UiAdapterChildItem<PlatformSelectorListItem.PlatformSelectorViewModel, PlatformSelectorListItem.PlatformSelectorViewHolder>(PlatformSelectorViewModel(data)) {

    override fun colSpan() = 1f

    override fun getLayoutId() = R.layout.platform_selector_list_item

    override fun createViewHolder(view: View) = PlatformSelectorViewHolder(view)

    override fun onBindView(viewHolder: PlatformSelectorViewHolder) {
        // A recycled holder keeps the adapter and listener it was first given; assigning them only
        // when absent means a rebind leaves what the Spinner already has in place.
        if (viewHolder.m_accountSelector.adapter == null) {
            viewHolder.m_accountSelector.adapter = accountSelectorAdapter
        }
        if (viewHolder.m_accountSelector.onItemSelectedListener == null) {
            viewHolder.m_accountSelector.onItemSelectedListener = listener
        }
    }

    class PlatformSelectorViewHolder(view: View) : ItemViewHolder(view) {
        val m_accountSelector: Spinner by bindView(R.id.PROFILE_account_select)
    }

    class PlatformSelectorViewModel(private val m_data: List<BnetGroupUserInfoCard>) : UiAdapterChildItem.UiViewModel {
        override fun getData() = m_data

        override fun getSlotTypes(): Array<Class<*>> = arrayOf()
    }

    /**
     * Passes 0 as the layout resource because getView inflates its own layout rather than relying
     * on ArrayAdapter's default view creation.
     */
    class AccountSelectorAdapter(private val inflater: LayoutInflater, context: Context, val data: List<BnetGroupUserInfoCard>) : ArrayAdapter<BnetGroupUserInfoCard>(context, 0, data) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // Reuses the recycled row when one is given, otherwise inflates a new row that is not
            // yet attached to the parent.
            val view = convertView?.let { it } ?: run { inflater.inflate(R.layout.profile_account_select_item, parent, false) }

            val nameView = view.findViewById<TextView>(R.id.PROFILE_account_item)

            getItem(position)?.also { card ->
                card.membershipType?.also { membershipType ->
                    nameView.setText(BnetTorrinoMembershipTypeUtilities.getNameResId(membershipType))
                    val iconRes = BnetTorrinoMembershipTypeUtilities.getIconResId(membershipType)
                    val drawable: Drawable? = ContextCompat.getDrawable(context, iconRes)
                    // setCompoundDrawables uses the bounds as given, so they are set here; 64 by
                    // 64 pixels matches the rows in AccountAdapter.
                    drawable?.setBounds(0, 0, 64, 64)
                    nameView.setCompoundDrawables(drawable, null, null, null)
                }
            }

            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The drop-down list shows the same layout and content as the closed Spinner.
            return getView(position, convertView, parent)
        }
    }
}
