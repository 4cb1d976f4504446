/*
 * Renders one selectable text setting as a sectioned-adapter item. Each SettingViewModel remembers
 * the view holder that last showed it, so updateSelected can restyle the visible row at once
 * instead of waiting for a rebind. Binding goes through populate, which shows or hides the text
 * and applies the selected or unselected colours.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder

import android.view.View

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.NameSelectionViewBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamSettingsTextItem(data: SettingViewModel) : AdapterChildItem<FireteamSettingsTextItem.SettingViewModel, FireteamSettingsTextItem.FireteamSettingViewHolder>(data) {

    override fun onBindView(viewHolder: FireteamSettingViewHolder) {
        // Populating also records this holder on the model, which links later updateSelected calls
        // to this row.
        val setting = data as SettingViewModel
        viewHolder.populate(setting)
        (data as SettingViewModel).setBoundView(viewHolder)
    }

    override fun createViewHolder(view: View): FireteamSettingViewHolder {
        return FireteamSettingViewHolder(view)
    }

    override fun colSpan(): Float {
        return 0.1f
    }

    override fun getLayoutId(): Int {
        return R.layout.name_selection_view
    }

    class SettingViewModel(
        val setting: String? = null,
        isSelected: Boolean = false,
        private var genericTag: String? = null) {

        var isSelected: Boolean = isSelected
            private set

        /**
         * Last holder that populated this model; null until the first bind, in which case
         * updateSelected only changes the flag.
         */
        private var boundView: FireteamSettingViewHolder? = null

        fun setBoundView(boundView: FireteamSettingViewHolder?) {
            this.boundView = boundView
        }

        fun updateSelected(selected: Boolean) {
            isSelected = selected
            // Without a bound holder, the new state shows only on the next bind.
            if (boundView != null) {
                boundView!!.populate(this)
            }
        }
    }

    inner class FireteamSettingViewHolder(view: View) : ItemViewHolder(view) {
        private lateinit var binding: NameSelectionViewBinding

        init {
            binding = NameSelectionViewBinding.bind(view)
        }

        fun populate(setting: SettingViewModel) {
            // The border is hidden first; setSelected shows it again only for an unselected
            // setting.
            binding.nameSelectedBorder.visibility = View.GONE
            setting.setBoundView(this)
            setSelected(setting.isSelected)
            // A null setting hides the text view entirely rather than showing empty text.
            if (setting.setting != null) {
                binding.nameSelection.visibility = View.VISIBLE
                binding.nameSelection.text = setting.setting
            } else {
                binding.nameSelection.visibility = View.GONE
            }
        }

        fun setSelected(isSelected: Boolean) {
            val context = binding.root.context
            // Selected rows use black text on white with no border; unselected rows show the
            // border with white text on a translucent background.
            if (isSelected) {
                binding.nameSelectedBorder.visibility = View.GONE
                binding.nameSelection.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.nameSelectedBorder.visibility = View.VISIBLE
                binding.nameSelection.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_background))
            }
        }
    }
}
