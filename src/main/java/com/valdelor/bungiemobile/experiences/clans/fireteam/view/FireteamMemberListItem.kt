/*
 * Wraps a FireteamMemberViewHolder that is built elsewhere inside a generic adapter row, so that
 * it can sit in a sectioned list. On bind, the row either shows a placeholder slot or moves the
 * member holder's itemView into its wrapper layout. The placeholder is a loading indicator or
 * no-player text, chosen by isLoading. One member view can be handed to a different row after
 * recycling, so populate first detaches it from whatever parent it has before adding it here.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamMemberWrapperListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamMemberListItem constructor(data: FireteamMemberViewModel) : AdapterChildItem<FireteamMemberListItem.FireteamMemberViewModel, FireteamMemberListItem.FireteamMemberListItemViewHolder>(data) {

    /**
     * A null viewHolder marks an empty slot; isLoading is read only in that case. For example,
     * (null, true) shows the spinner and (null, false) shows the no-player text.
     */
    class FireteamMemberViewModel(
        val viewHolder: FireteamMemberViewHolder?,
        val isLoading: Boolean
    )

    class FireteamMemberListItemViewHolder(view: View)
        : ItemViewHolder(view) {
        private val binding = FireteamMemberWrapperListItemBinding.bind(view)

        fun populate(data: FireteamMemberViewModel) {
            val context = binding.root.context
            if (data.viewHolder == null) {
                binding.noPlayerLayout.isVisible = true
                // This uses INVISIBLE rather than GONE, so the hidden layout still takes part in
                // measuring the row.
                binding.wrapperLayout.isInvisible = true
                if (data.isLoading) {
                    binding.noPlayerText.isVisible = false
                    binding.playerLoading.isVisible = true
                } else {
                    binding.noPlayerText.isVisible = true
                    binding.playerLoading.isVisible = false
                }
            } else {
                binding.noPlayerLayout.isInvisible = true
                binding.wrapperLayout.isVisible = true

                //Detach the member view from any previous parent before adding it to the wrapper layout
                binding.wrapperLayout.removeAllViews()
                (data.viewHolder.itemView.parent as? ViewGroup)?.apply {
                    this.removeView(data.viewHolder.itemView)
                }
                binding.wrapperLayout.addView(data.viewHolder.itemView)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fireteam_member_wrapper_list_item
    }

    override fun colSpan(): Float = 1f

    override fun createViewHolder(view: View): FireteamMemberListItemViewHolder {
        return FireteamMemberListItemViewHolder(view)
    }

    override fun onBindView(viewHolder: FireteamMemberListItemViewHolder) {
        viewHolder.populate(data)
    }

    companion object
}
