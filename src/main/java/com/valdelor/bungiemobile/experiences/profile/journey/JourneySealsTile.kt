/*
 * A list item that shows up to three seal icons, plus texts giving the number of active and legacy
 * titles. The adapter-facing onBindView casts the holder to the inner ViewHolder and passes it to
 * the typed overload. Each bind clears the three icon holders and refills every one of them. A
 * holder gets either a seal built from the same index of sealsItems, characterEmblemIconPaths and
 * sealsTitles, or an empty placeholder. The bind then sets both count texts from activeSealsCount
 * and legacySealsCount, while the ViewModel only carries the profile component as the item's data.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.view.LayoutInflater
import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.JourneySealsTileBinding
import com.valdelor.bungiemobile.databinding.SealIconBinding
import com.valdelor.bungiemobile.experiences.profile.SealsListEntry
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

class JourneySealsTile(
    private val profileComponentDefined: BnetDestinyProfileComponentDefined?,
    private val characterEmblemIconPaths: List<String?>?,
    private val sealsTitles: List<String?>?,
    private val sealsItems: List<SealsListEntry>?,
    private val activeSealsCount: Int,
    private val legacySealsCount: Int
) : UiAdapterChildItem<JourneySealsTile.ViewModel, ItemViewHolder>(ViewModel(profileComponentDefined)) {

    override fun getLayoutId(): Int = R.layout.journey_seals_tile

    override fun colSpan(): Float {
        return 1f
    }

    /**
     * Expects a holder made by createViewHolder below; any other ItemViewHolder makes the cast
     * throw a ClassCastException.
     */
    override fun onBindView(holder: ItemViewHolder) {
        (holder as ViewHolder)?.let { onBindView(it) }
    }

    override fun createViewHolder(view: View ): ViewHolder {
        return ViewHolder(
            view
        )
    }

    fun onBindView(viewHolder: ViewHolder) {
        // Clearing first keeps each holder at exactly one icon across rebinds of a recycled view.
        viewHolder.binding.sealIconHolder1.removeAllViews()
        viewHolder.binding.sealIconHolder2.removeAllViews()
        viewHolder.binding.sealIconHolder3.removeAllViews()
        // Slot 1 is filled only when sealsItems and characterEmblemIconPaths both have at least
        // one entry, and the title comes from the same index. Otherwise the icon is populated with
        // all nulls as a placeholder, so the holder is never left empty.
        if (sealsItems?.size ?: 0 > 0 && (characterEmblemIconPaths?.size ?: 0) > 0) {
            val binding = SealIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
            SealIconUtility.populate(binding, sealsItems?.get(0), characterEmblemIconPaths?.get(0), sealsTitles?.get(0))
            viewHolder.binding.sealIconHolder1.addView(binding.root)
        } else {
            val binding = SealIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
            SealIconUtility.populate(binding, null, null, null)
            viewHolder.binding.sealIconHolder1.addView(binding.root)
        }
        // This is the same check one index higher; e.g. 2 seal items and 3 emblem paths fill slots
        // 1 and 2 and leave slot 3 as a placeholder.
        if (sealsItems?.size ?: 0 > 1 && (characterEmblemIconPaths?.size ?: 0) > 1) {
            val binding = SealIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
            SealIconUtility.populate(binding, sealsItems?.get(1), characterEmblemIconPaths?.get(1), sealsTitles?.get(1))
            viewHolder.binding.sealIconHolder2.addView(binding.root)
        } else {
            val binding = SealIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
            SealIconUtility.populate(binding, null, null, null)
            viewHolder.binding.sealIconHolder2.addView(binding.root)
        }
        // This is the third and last slot, so entries beyond index 2 are never shown.
        if (sealsItems?.size ?: 0 > 2 && (characterEmblemIconPaths?.size ?: 0) > 2) {
            val binding = SealIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
            SealIconUtility.populate(binding, sealsItems?.get(2), characterEmblemIconPaths?.get(2), sealsTitles?.get(2))
            viewHolder.binding.sealIconHolder3.addView(binding.root)
        } else {
            val binding = SealIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
            SealIconUtility.populate(binding, null, null, null)
            viewHolder.binding.sealIconHolder3.addView(binding.root)
        }

        // A count of 1 uses the singular string, and a count above 1 uses the plural string
        // formatted with the count. A count of 0 or less leaves whatever text the view already
        // holds.
        if (activeSealsCount == 1) {
            viewHolder.binding.sealsActiveTitlesText.text = "${viewHolder.binding.root.resources.getString(R.string.SEAL_one_active_title)}"
        } else if (activeSealsCount > 1) {
            viewHolder.binding.sealsActiveTitlesText.text = "${viewHolder.binding.root.resources.getString(R.string.SEAL_multiple_active_titles, activeSealsCount)}"
        }

        // The legacy text follows the same rule; e.g. a legacySealsCount of 4 formats the
        // multiple-legacy string with 4.
        if (legacySealsCount == 1) {
            viewHolder.binding.sealsLegacyTitlesText.text = "${viewHolder.binding.root.resources.getString(R.string.SEAL_one_legacy_title)}"
        } else if (legacySealsCount > 1) {
            viewHolder.binding.sealsLegacyTitlesText.text = "${viewHolder.binding.root.resources.getString(R.string.SEAL_multiple_legacy_titles, legacySealsCount)}"
        }
    }

    /**
     * Exposes the profile component, which may be null, as the item's data and declares no slot
     * types.
     */
    class ViewModel(private val definition: BnetDestinyProfileComponentDefined?) : UiAdapterChildItem.UiViewModel {
        override fun getSlotTypes(): Array<Class<*>>? = null

        override fun getData(): BnetDestinyProfileComponentDefined? {
            return definition
        }
    }

    /**
     * Binds the tile layout's views from the inflated view once per holder.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding = JourneySealsTileBinding.bind(view)
    }
}
