/*
 * Holds a map from platform credential type to account name and shows each entry as a row with
 * that platform's monochrome icon beside the name. Callers fill it with addAll, optionally after
 * clear, and register a click callback with setListener before rows are bound, because binding is
 * the only place a row gets its click handler. The optional flag cuts each name at its first '#',
 * and the click callback receives that same shown text.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType

/**
 * List of accounts, ordered by platform
 */
class AccountAdapter(private val trimTrailingNumbers: Boolean? = false) : RecyclerView.Adapter<AccountAdapter.ViewHolder>() {
    private var cards = mutableMapOf<BnetTorrinoCredentialType, String>()
    private var clickListener: ((String?) -> Unit)? = null

    fun clear() {
        cards.clear()
    }

    fun addAll(list: Map<BnetTorrinoCredentialType, String>) {
        // Replaces the map with one sorted by platform order, so adapter positions follow that
        // order; credential types whose platform order is equal count as one key in the sorted
        // map.
        cards = list.toSortedMap(compareBy<BnetTorrinoCredentialType> {
            BnetTorrinoMembershipTypeUtilities.getPlatformOrder(it)
        })
    }

    fun setListener(listener: (String?) -> Unit) {
        clickListener = listener
    }

    fun getItem(position: Int): Map.Entry<BnetTorrinoCredentialType, String> {
        // Walks the sorted entries up to the requested position, so position 0 is the first
        // platform in platform order.
        return cards.entries.elementAt(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_account_list_item_short, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)

        holder.itemView.context?.also { context ->
            val displayName = entry.value
            val iconRes = BnetTorrinoMembershipTypeUtilities.getMonochromeIconResIdFromCredential(entry.key)
            val drawable = ContextCompat.getDrawable(context, iconRes)
            // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here at
            // 64 by 64 pixels.
            drawable?.setBounds(0, 0, 64, 64)

            // For example, with the flag on, "Guardian#1234" is shown as "Guardian"; a name
            // without '#', or a false or null flag, leaves the name unchanged.
            val titleText = if (trimTrailingNumbers == true && displayName?.contains('#') == true) {
                displayName.substring(0, displayName.indexOf('#'))
            } else {
                displayName
            }
            holder.titleView.text = titleText
            holder.titleView.setCompoundDrawables(drawable, null, null, null)

            val listener = clickListener
            if (listener != null) {
                holder.itemView.setOnClickListener {
                    listener.invoke(titleText)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.PROFILE_account_item)
    }
}
