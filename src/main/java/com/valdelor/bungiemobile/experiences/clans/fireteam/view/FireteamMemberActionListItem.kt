/*
 * Builds a list row with one action button. populate sets the button text to the action name and
 * runs the action lambda on each click. The abstract item carries null data and declares no layout
 * or bind logic of its own, so subclasses must supply them. The companion inflates the row binding
 * directly, so a holder can be built without going through the adapter.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.bungiemobile.databinding.FireteamMemberActionListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

abstract class FireteamMemberActionListItem protected constructor()
    : AdapterChildItem<Any?, FireteamMemberActionListItem.FireteamMemberListItemViewHolder>(null) {

    class FireteamMemberActionViewModel(
        val actionName: String,
        val action: () -> Unit
    )

    class FireteamMemberListItemViewHolder(view: View)
        : ItemViewHolder(view) {
        private val binding = FireteamMemberActionListItemBinding.bind(view)

        fun populate(data: FireteamMemberActionViewModel) {
            binding.actionButton.setText(data.actionName)
            // A new listener replaces the earlier one on every populate, so a recycled holder runs
            // only the action it was last bound to.
            binding.actionButton.setOnClickListener { data.action() }
        }
    }

    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FireteamMemberListItemViewHolder {
            // attachToRoot goes straight to the inflater; when it is true, the row is already
            // added to container when this returns.
            val binding = FireteamMemberActionListItemBinding.inflate(layoutInflater, container, attachToRoot)
            return FireteamMemberListItemViewHolder(binding.root)
        }
    }
}
