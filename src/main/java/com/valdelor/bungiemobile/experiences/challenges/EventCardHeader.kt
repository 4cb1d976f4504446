/*
 * Binds the header row of an event card screen in a sectioned list. It loads the card's banner and
 * icon, hides the sleeve, progress and not-owned views, and fills up to two currency slots. It
 * then writes either the seasonal hub title or the event name with the days and hours left. The
 * time left runs from now to endDateOverride when given, otherwise to the definition's endTime
 * read as epoch seconds. ViewModel carries the card definition as the item's data, and ViewHolder
 * holds the binding that onBindView writes to.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.EventChallengesHeaderBinding
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.DestinyCharacterId
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Seconds

/**
 * Displays the header card of an event card
 */
internal class EventCardHeader constructor(
    private val destinyCharacterId: DestinyCharacterId,
    private val eventCardDefinition: BnetDestinyEventCardDefinition,
    private val currenciesDefinitionsAndCounts: List<Pair<BnetDestinyInventoryItemDefinition?, Int?>>?,
    private val endDateOverride: DateTime?,
    private val isSeasonalHub: Boolean
) : UiAdapterChildItem<EventCardHeader.ViewModel, EventCardHeader.ViewHolder>(ViewModel(eventCardDefinition)) {

    /**
     * Views of this layout are reached through EventChallengesHeaderBinding in ViewHolder.
     */
    override fun getLayoutId(): Int {
        return R.layout.event_challenges_header
    }

    override fun createViewHolder(view: View): ViewHolder { return ViewHolder(view) }

    override fun colSpan(): Float { return 1f }

    override fun onBindView(viewHolder: ViewHolder) {
        // Banner
        viewHolder.binding.EVENTBanner.loadImage(eventCardDefinition.images?.themeBackgroundImagePath)

        // Icon
        viewHolder.binding.EVENTIcon.loadImage(eventCardDefinition.displayProperties?.icon)

        // Sleeve, progress, not-owned wrapper and overlay are only ever set to GONE here, never
        // shown.
        viewHolder.binding.EVENTCardSleeve.visibility = View.GONE

        // Progress Background
        viewHolder.binding.EVENTCardProgress.visibility = View.GONE
        viewHolder.binding.EVENTCardWrapNotOwned.visibility = View.GONE

        // Not Owned Overlay
        viewHolder.binding.EVENTCardImageUnowned.visibility = View.GONE

        // get the number format
        val formatter = NumberFormat.getInstance(Locale.getDefault())
        // Grouping adds locale separators, so 12345 shows as 12,345 under an English locale.
        formatter.isGroupingUsed = true

        // Reads only the first two entries; a single entry hides the second currency slot, and a
        // null or empty list hides both currency slots instead.
        if (currenciesDefinitionsAndCounts != null && currenciesDefinitionsAndCounts.isNotEmpty()) {
            val definitionAndValue0 = currenciesDefinitionsAndCounts[0]
            viewHolder.binding.EVENTCurrencyIcon.loadImage(definitionAndValue0?.first?.displayProperties?.icon)
            viewHolder.binding.EVENTCurrencyValue.text = formatter.format(definitionAndValue0?.second?.toLong())

            // getOrNull yields null instead of an index error on a one-entry list.
            val definitionAndValue1 = currenciesDefinitionsAndCounts.getOrNull(1)
            if (definitionAndValue1 != null) {
                viewHolder.binding.EVENTCurrencyIcon1.loadImage(definitionAndValue1.first?.displayProperties?.icon)
                viewHolder.binding.EVENTCurrencyValue1.text = formatter.format(definitionAndValue1.second?.toLong())
            } else {
                viewHolder.binding.EVENTCurrencyIcon1.visibility = View.GONE
                viewHolder.binding.EVENTCurrencyValue1.visibility = View.GONE
            }
        } else {
            viewHolder.binding.EVENTCurrencyIcon.visibility = View.GONE
            viewHolder.binding.EVENTCurrencyIcon1.visibility = View.GONE

            viewHolder.binding.EVENTCurrencyValue.visibility = View.GONE
            viewHolder.binding.EVENTCurrencyValue1.visibility = View.GONE
        }

        // Date after stamp
        val endDateAfterStamp = DateTime(1000L * (eventCardDefinition.endTime?.toLong() ?: 0L))

        // Date Remaining
        val nowOrEndDate = endDateOverride ?: endDateAfterStamp

        // endTime is in seconds, hence the factor of 1000 for the millisecond DateTime; a null
        // endTime falls back to the epoch. Once the end has passed the span is negative, and so
        // are the days and hours.
        val timeBetween = Seconds.secondsBetween(DateTime.now(), nowOrEndDate)
        // Whole days, truncated: a span of 277,200 seconds gives 3 days.
        val d = Days.standardDaysIn(timeBetween)
        // Removing the whole days' seconds leaves less than a day: 277,200 - 259,200 = 18,000
        // seconds, or 5 hours; leftover minutes are dropped.
        val h = Hours.standardHoursIn(timeBetween.minus(d.toStandardSeconds().seconds))

        // The seasonal hub shows a fixed title and clears the date line, so d and h go unused
        // there.
        if (isSeasonalHub) {
            viewHolder.binding.EVENTTitle.text = viewHolder.m_rootView.context.getString(R.string.SEASONS_seasonal_hub)
            viewHolder.binding.EVENTDate.text = null
        } else {
            viewHolder.binding.EVENTTitle.text = eventCardDefinition.displayProperties?.name
            viewHolder.binding.EVENTDate.text = viewHolder.m_rootView.context.getString(
                R.string.CHALLENGES_event_ends,
                d.days.toString(),
                h.hours.toString()
            )
        }
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Binds the inflated view once per holder, so each onBindView reuses the same view
         * references.
         */
        val binding = EventChallengesHeaderBinding.bind(view)
    }

    /**
     * getData hands the card definition back as the item's data; getSlotTypes returns null.
     */
    internal class ViewModel(private val eventCardDefinition: BnetDestinyEventCardDefinition) :
        UiViewModel {
        override fun getData(): BnetDestinyEventCardDefinition {
            return eventCardDefinition
        }

        override fun getSlotTypes(): Array<Class<*>>? {
            return null
        }
    }
}
