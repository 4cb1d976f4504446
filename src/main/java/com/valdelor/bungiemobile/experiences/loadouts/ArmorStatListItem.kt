/*
 * Shows one armor stat row: an icon, the stat number and a two-layer progress bar. The adapter
 * builds a ViewHolder through createViewHolder for the layout from getLayoutId. onBindView then
 * casts the holder and calls populate with the Data given to the constructor. minWidth and
 * maxWidth bound the item between the quarter-column and half-column dimensions.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.content.res.Resources
import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.ArmorStatListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import java.io.Serializable
import kotlin.math.abs
import kotlin.ranges.coerceAtMost

class ArmorStatListItem(private val data: ArmorStatListItem.Data) : AdapterChildItem<ArmorStatListItem.Data, ItemViewHolder>(data) {

    class Data(val iconPath: String, val value: Int, val modifier: Int?) : Serializable

    override fun onBindView(holder: ItemViewHolder) {
        // The cast only succeeds for holders made by createViewHolder below, so this item must be
        // bound to its own view type.
        onBindView(holder as ViewHolder)
    }

    override fun minWidth(res: Resources): Int {
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_quarter_column)
    }

    override fun maxWidth(res: Resources): Int {
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_half_column)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        viewHolder.populate(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.armor_stat_list_item
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        private val binding = ArmorStatListItemBinding.bind(view)

        fun populate(data: Data) {
            // Only the shown number is capped at 100; the bar fractions below use the raw value.
            val value = data.value.coerceAtMost(100)
            binding.INVENTORYITEMStatNumeric.text = value.toString()
            binding.INVENTORYITEMSTATSITEMProgressBar.setFillColorResId(R.color.secondary_text_light_inverse)
            var fillPercent = 0f
            var fillPercent2 = 0f
            // A positive modifier is drawn as a green segment that ends at the value. For example,
            // value 60 and modifier 10 give fractions 0.5 and 0.6.
            if ((data.modifier ?: 0) > 0) {
                fillPercent = ((data.value) - (if (data.modifier != null) abs(data.modifier) else 0)) / 100f
                fillPercent2 = ((data.value) / 100f)
                binding.INVENTORYITEMSTATSITEMProgressBar.setFillColorResId2(R.color.progress_bar_fill_green)
            }
            else{
                // For a zero, negative or null modifier, the second segment starts at the value
                // and extends by the modifier's size. Value 60 with modifier -10 gives 0.6 and
                // 0.7, and null gives 0.6 for both.
                fillPercent = ((data.value) / 100f)
                fillPercent2 = ((data.value) + (if (data.modifier != null) abs(data.modifier) else 0)) / 100f
                binding.INVENTORYITEMSTATSITEMProgressBar.setFillColorResId2(R.color.defeat)
            }


            binding.INVENTORYITEMSTATSITEMProgressBar.setFraction(fillPercent)
            binding.INVENTORYITEMSTATSITEMProgressBar.setFraction2(fillPercent2)



            binding.INVENTORYITEMStatIcon.loadImage(data.iconPath)
        }
    }
}
