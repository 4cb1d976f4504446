/*
 * Defines a list row for a featured quest. The quest item and the background URL are wrapped in a
 * ViewModel that goes to the base adapter item. The base bind entry casts the holder to this
 * class's ViewHolder, so holders must come from createViewHolder here. Binding fills the quest
 * name, the icon, a step-of-total text and the background image.
 */
package com.valdelor.bungiemobile.experiences.pursuits

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.QuestFeaturedListItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

class QuestFeaturedListItem(private val questItem: BnetDestinyConsolidatedItemResponseDefined, private val backgroundImageUrl: String) :
    UiAdapterChildItem<QuestFeaturedListItem.ViewModel, ItemViewHolder>(QuestFeaturedListItem.ViewModel(QuestData(questItem, backgroundImageUrl))) {
    data class QuestData(val questItem: BnetDestinyConsolidatedItemResponseDefined, val backgroundImageUrl: String)

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding: QuestFeaturedListItemBinding = QuestFeaturedListItemBinding.bind(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast throws ClassCastException if the holder was not made by createViewHolder.
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int = R.layout.quest_featured_list_item

    class ViewModel(val questData: QuestData) : UiAdapterChildItem.UiViewModel {
        override fun getData(): QuestData {
            return questData
        }

        override fun getSlotTypes(): Array<Class<*>>? = null
    }

    fun onBindView(viewHolder: ViewHolder) {
        val binding = viewHolder.binding
        val questData = (data as ViewModel).questData
        val definition = questData.questItem.m_itemDefinition.displayProperties

        binding.questNameText.text = definition?.name

        // The third frame of the first icon sequence wins, then the second frame, then
        // highResIcon, then icon. For example, a sequence with 2 frames uses frames[1], and a
        // sequence with 1 frame falls back to the icon.
        val frames = definition?.iconSequences?.firstOrNull()?.frames ?: emptyList()
        var icon = definition?.highResIcon ?: definition?.icon

        icon = when {
            frames.size > 2 -> frames[2]
            frames.size > 1 -> frames[1]
            else -> icon
        }

        binding.questTypeIcon.loadImage(icon)

        val quests = questData.questItem.m_itemDefinition.setData?.itemList
        val numQuests = quests?.size ?: 0
        // This is the position of this quest's own hash among the set's item hashes; indexOf gives
        // -1 when the hash is not in the set. For example, index 2 of 5 shows step 3 of 5 through
        // active + 1.
        val active = quests?.map { it.itemHash }?.indexOf(questData.questItem.m_itemDefinition.hash)

        // A missing or empty set leaves the step text blank.
        val targetString = if (numQuests > 0 && active != null) {
            binding.questStepText.context.getString(R.string.QUESTS_step, active + 1, numQuests)
        } else {
            ""
        }

        binding.questStepText.text = targetString

        val backgroundImageUrl = (data as ViewModel).questData.backgroundImageUrl
        binding.questBackground.loadImage(backgroundImageUrl)
    }
}
