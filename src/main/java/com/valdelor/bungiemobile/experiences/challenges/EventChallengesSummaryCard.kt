/*
 * Builds a grid card that summarizes one event. The card shows the event's title, a subtitle with
 * the number of unclaimed challenges (or a caller-supplied override), how long until the event
 * ends, and the event's images tinted from its colour. colSpan sets how wide the card is for the
 * available width, and createViewHolder wraps the inflated layout. onBindView narrows the
 * adapter's generic holder to the inner ViewHolder and fills its bindings from the definition. The
 * nested ViewModel hands the same definition to the adapter as the item's data.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.EventCardSummaryBinding
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Seconds

class EventChallengesSummaryCard(private val definition: BnetDestinyEventCardDefinition, private val numChallenges: Int, private val numUnclaimed: Int, private val overrideSubtitle: String?) : UiAdapterChildItem<EventChallengesSummaryCard.ViewModel, ItemViewHolder>(ViewModel(definition)) {
    override fun colSpan(res: Resources, width: Int, minColumnWidth: Int, columnCount: Int, dpi: Float): Float {
        // The card takes a third, half or all of a row depending on width. With a suggested
        // single-column width S, a width above 2S gives 0.33, a width above S up to 2S gives 0.5,
        // and anything up to S gives 1.0.
        if (width > res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column) * 2) {
            return 0.33f
        } else if (width > res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column)) {
            return 0.5f
        }
        return 1.0f
    }

    override fun getLayoutId(): Int {
        return R.layout.event_card_summary
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ItemViewHolder) {
        // This cast relies on the holder having been made by createViewHolder; any other
        // ItemViewHolder would throw ClassCastException.
        onBindView(viewHolder as ViewHolder)
    }

    fun onBindView(viewHolder: ViewHolder) {
        val res = viewHolder.binding.CHALLENGECARDSubtitle.context.resources

        viewHolder.binding.CHALLENGECARDTitle.text = definition.displayProperties?.name

        val subtitle = D2StringVariablesUtilities.getStringForQuantityValue(viewHolder.binding.CHALLENGECARDSubtitle.context, numUnclaimed, R.string.CHALLENGES_num_available_event_none, R.string.CHALLENGES_num_available_event_single, R.string.CHALLENGES_num_available_event)
        // A non-null override wins even when it is empty; only null falls back to the count text.
        viewHolder.binding.CHALLENGECARDSubtitle.text = overrideSubtitle ?: subtitle

        val color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(definition.color)

        // This pulls the RGB channels out of the packed ARGB int and drops its alpha, so the three
        // tints below can set their own opacity. For 0xFF3366CC this gives red 0x33, green 0x66
        // and blue 0xCC.
        val red = color shr 16 and 0x000000FF
        val green = color shr 8 and 0x000000FF
        val blue = color and 0x000000FF
        val borderColor = Color.argb(255, red, green, blue)
        val colorOverlay = Color.argb(60, red, green, blue)
        val blackOverlay = Color.argb(150, 255, 255, 255)

        // The end time is read as seconds since the epoch. If it is missing or not numeric it
        // becomes 0, the epoch itself, so the remaining time comes out negative.
        val endTimeInMills = (definition.endTime?.toLongOrNull() ?: 0L) * 1000
        val endTime = DateTime(endTimeInMills)
        // Get the number of days until this event ends
        val secondsRemaining = Seconds.secondsBetween(DateTime.now(), endTime)
        // standardDaysIn truncates whole days. With 49 hours left the card shows 2 days; with 47
        // hours it gives 1 day and falls to the hours branch.
        val days = Days.standardDaysIn(secondsRemaining)
        if (days.days > 1) {
            viewHolder.binding.CHALLENGEEndTime.text = res.getString(R.string.CHALLENGES_event_ends_days, days.days.toString())
        } else {
            // With at most one whole day left, show hours instead.
            val hours = Hours.standardHoursIn(secondsRemaining)
            // Zero hours (under one hour left) selects the empty_string resource; a past end time
            // gives a negative count.
            viewHolder.binding.CHALLENGEEndTime.text = D2StringVariablesUtilities.getStringForQuantityValue(viewHolder.binding.CHALLENGECARDSubtitle.context, hours.hours, R.string.empty_string, R.string.CHALLENGES_event_ends_hours_single, R.string.CHALLENGES_event_ends_hours)
        }

        viewHolder.binding.CHALLENGECARDIcon.loadImage(definition.displayProperties?.icon)
        viewHolder.binding.CHALLENGECARDBackground.loadImage(definition.images?.themeBackgroundImagePath ?: null)
        viewHolder.binding.CHALLENGECARDBackground.setColorFilter(blackOverlay, PorterDuff.Mode.MULTIPLY)
        viewHolder.binding.colorLayer.setColorFilter(colorOverlay, PorterDuff.Mode.MULTIPLY)
        viewHolder.binding.borderGradient.setColorFilter(borderColor, PorterDuff.Mode.SRC_OUT)

        // SRC_IN recolours the flag's drawn pixels with the full colour, including the alpha that
        // the tints above drop.
        viewHolder.binding.CHALLENGECARDIconFlagBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun colSpan(): Float {
        return 1f
    }

    class ViewModel(private val definition: BnetDestinyEventCardDefinition) : UiAdapterChildItem.UiViewModel {
        override fun getData(): BnetDestinyEventCardDefinition {
            return definition
        }

        override fun getSlotTypes(): Array<Class<*>>? {
            return null
        }
    }

    /**
     * The binding is created once per view and reused on every bind of this holder.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding = EventCardSummaryBinding.bind(view)
    }
}
