/*
 * Renders one season's challenges summary card in a sectioned list. The constructor stores the
 * season definition, the challenge counts and an optional subtitle, and hands the base item a
 * ViewModel wrapping the same definition. The adapter inflates the layout from getLayoutId and
 * wraps it with createViewHolder. onBindView then fills the title, subtitle, time-left text and
 * images, and tints the card's layers with the season challenge colour. colSpan picks what
 * fraction of a row the card fills, based on screen width.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.EventCardSummaryBinding
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Seconds

class SeasonChallengesSummaryCard:
	UiAdapterChildItem<SeasonChallengesSummaryCard.ViewModel, SeasonChallengesSummaryCard.ViewHolder> {
	//
	// Association class boilerplate
	//
	class ViewModel(private val data: BnetDestinySeasonDefinition): UiViewModel {
		override fun getData(): BnetDestinySeasonDefinition = data
		override fun getSlotTypes(): Array<Class<*>>? = null
	}
	inner class ViewHolder(view: View): ItemViewHolder(view) {
		val binding: EventCardSummaryBinding = EventCardSummaryBinding.bind(view)
	}

	//
	// Ui branch class code.
	//

	private val definition: BnetDestinySeasonDefinition
	private val numChallenges: Int
	private val overrideSubtitleText: String?
	private val numUnclaimed: Int

	constructor (
		definition: BnetDestinySeasonDefinition,
		numChallenges: Int,
		numUnclaimed: Int,
		overrideSubtitleText: String?=null
	): super(ViewModel(definition)) {
		this.definition = definition
		this.numChallenges = numChallenges
		this.numUnclaimed = numUnclaimed
		this.overrideSubtitleText = overrideSubtitleText
	}

	override fun createViewHolder(view: View): ViewHolder {
		return ViewHolder(view)
	}

	/**
	 * Gives a third of the row when the screen is wider than two single-column phone widths, half
	 * when wider than one, and the full row otherwise. For example, with a 400px dimension, 900px
	 * gives 0.33f, 600px gives 0.5f and 400px gives 1.0f.
	 */
	override fun colSpan(res: Resources, screenWidth: Int, colIndex: Int, totalCols: Int, widthRatio: Float): Float {
		return when {
			screenWidth > 2 * res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column) -> 0.33f
			screenWidth > res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column) -> 0.5f
			else -> 1.0f
		}
	}
	override fun colSpan(): Float {
		return 1.0f
	}
	override fun getLayoutId(): Int {
		return R.layout.event_card_summary
	}
	override fun onBindView(viewHolder: ViewHolder) {
		val context = viewHolder.binding.CHALLENGECARDSubtitle.context
		val resources = context.resources

		viewHolder.binding.CHALLENGECARDTitle.text = definition.displayProperties?.name

		// The override is used only when it is non-empty. Otherwise the unclaimed count picks the
		// none, single or plural string.
		val subtitle = when {
			overrideSubtitleText.isNullOrEmpty() -> D2StringVariablesUtilities.getStringForQuantityValue(context, numUnclaimed, R.string.CHALLENGES_num_available_seasonal_none, R.string.CHALLENGES_num_available_seasonal_single, R.string.CHALLENGES_num_available_seasonal)
			else -> overrideSubtitleText
		}
		viewHolder.binding.CHALLENGECARDSubtitle.text = subtitle

		val newColor = viewHolder.m_rootView.context.resources.getColor(R.color.season_challenge_color)

		// Keeps the season colour's RGB but sets alpha to 100 of 255, so the colour layer is
		// partly transparent.
		val gradientColor = Color.argb(100, Color.red(newColor), Color.green(newColor), Color.blue(newColor))
		// White at alpha 150, used below as the multiply filter over the background image.
		val overlayColor = Color.argb(150, 255, 255, 255)

		// Stays zero when the season has no end date, so the card then takes the hours branch with
		// zero hours.
		var timeBetweenNowAndEnd: Seconds = Seconds.ZERO
		val endTime: DateTime? = definition.endDate
		if (endTime != null) {
			timeBetweenNowAndEnd = Seconds.secondsBetween(DateTime.now(), endTime)
		}

		// Counts whole 24-hour days, truncated. For example, 50 hours left gives 2 days and the
		// days text, while 47 hours gives 1 day and falls to the hours branch. An end date already
		// passed gives a negative count, which also takes the hours branch.
		val days: Days = Days.standardDaysIn(timeBetweenNowAndEnd)
		if (days.days > 1) {
			viewHolder.binding.CHALLENGEEndTime.text = resources.getString(R.string.CHALLENGES_event_ends_days, days.days.toString())
		} else {
			val hours: Hours = Hours.standardHoursIn(timeBetweenNowAndEnd)
			// The hour count picks the string: zero selects the first resource, one the single
			// form, and anything else the plural form.
			viewHolder.binding.CHALLENGEEndTime.text = D2StringVariablesUtilities.getStringForQuantityValue(context, hours.hours, R.string.empty_string, R.string.CHALLENGES_event_ends_hours_single, R.string.CHALLENGES_event_ends_hours)
		}

		viewHolder.binding.CHALLENGECARDIcon.loadImage(definition.displayProperties?.icon)
		viewHolder.binding.CHALLENGECARDBackground.loadImage(definition.backgroundImagePath)

		// Enlarges the background image 2.2 times on both axes.
		viewHolder.binding.CHALLENGECARDBackground.scaleX = 2.2f
		viewHolder.binding.CHALLENGECARDBackground.scaleY = 2.2f

		viewHolder.binding.CHALLENGECARDBackground.setColorFilter(overlayColor, PorterDuff.Mode.MULTIPLY)
		viewHolder.binding.colorLayer.setColorFilter(gradientColor, PorterDuff.Mode.MULTIPLY)
		// SRC_OUT paints the season colour only where the border drawable is transparent. SRC_IN
		// on the flag below paints it only where the flag drawable is opaque.
		viewHolder.binding.borderGradient.setColorFilter(newColor, PorterDuff.Mode.SRC_OUT)
		viewHolder.binding.CHALLENGECARDIconFlagBackground.setColorFilter(newColor, PorterDuff.Mode.SRC_IN)
	}
}
