/*
 * Shows a whole set of armor stats as one compact row that spans a single column. On each bind it
 * fills its container with one small icon-and-number view per stat. The adapter creates the
 * ViewHolder via createViewHolder, and onBindView casts it and passes in the stat list read from
 * getData.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.view.LayoutInflater
import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.ArmorStatSummaryCollectionItemBinding
import com.valdelor.bungiemobile.databinding.ArmorStatSummaryItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class ArmorStatSummaryItem(private val stats: Data) : AdapterChildItem<ArmorStatSummaryItem.Data, ItemViewHolder>(stats) {

    class Data(val stats: List<ArmorStatListItem.Data>)

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        val data = getData() as Data
        viewHolder.populate(data.stats)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.armor_stat_summary_collection_item
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        private val binding = ArmorStatSummaryCollectionItemBinding.bind(view)

        fun populate(stats: List<ArmorStatListItem.Data>) {

            // Holders are reused across binds, so the views from the previous bind are cleared
            // first; without this, rebinding would append duplicate stats.
            binding.armorStatCollection.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)
            for(stat in stats){
                // Unlike ArmorStatListItem, the number here is shown without a cap.
                val value = stat.value
                // Inflated with no parent, so the layout params of the inflated root are not
                // applied before addView.
                val statsBinding = ArmorStatSummaryItemBinding.inflate(inflater)
                statsBinding.INVENTORYITEMStatIcon.loadImage(stat.iconPath)
                statsBinding.INVENTORYITEMStatNumeric.text = value.toString()
                binding.armorStatCollection.addView(statsBinding.root)
            }

        }
    }
}
