/*
 * Renders one fireteam listing card in a sectioned adapter. FireteamSummaryItem holds a
 * FireteamSummaryViewModel and, on bind, passes it to its view holder's populate, which fills the
 * fireteam_view_holder layout through one binding. populate first finds the root activity, the
 * leaf activity and the leaf's parent in the flat activities list. It then hands title styling,
 * player count text and creation age text to helper methods before it sets tags, icons and the
 * schedule row. Tags and icon visibilities are set again on every populate, so a recycled view
 * doesn't keep the previous fireteam's chips or icons.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamViewHolderBinding
import com.valdelor.bungiemobile.databinding.RoundedTextItemBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamActivityGraphSelectorFragment
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.utilities.DateUtilities
import com.valdelor.core.utilities.toFormattedString
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat

/**
 * Adapter child item for one fireteam; it occupies a column span of 1 and binds by handing its
 * data to the view holder.
 */
class FireteamSummaryItem(data: FireteamSummaryItem.FireteamSummaryViewModel) :
    AdapterChildItem<FireteamSummaryItem.FireteamSummaryViewModel, FireteamSummaryItem.FireteamSummaryViewHolder>(data) {
    companion object {
        /**
         * Builds a view holder without an item instance; inflating with attachToRoot false leaves
         * attaching the row to the RecyclerView.
         */
        fun createViewHolder(
            layoutInflater: LayoutInflater,
            container: ViewGroup
        ): FireteamSummaryViewHolder {
            val inflated = FireteamViewHolderBinding.inflate(layoutInflater, container, false)
            return FireteamSummaryViewHolder(inflated.root)
        }
    }

    /**
     * Display data for one card. When numNeeded is null, the card falls back to the activity set's
     * maximum party size. A null selectedTags list is treated the same as an empty one.
     * showMoreDetail is mutable; only when it is true can the in-game-only row appear.
     */
    class FireteamSummaryViewModel(
        val title: String? = null,
        val profileComponentDefined: BnetDestinyProfileComponentDefined?,
        val numActual: Int = 1,
        val numNeeded: Int? = null,
        val micRequired: Boolean = false,
        val applicationRequired: Boolean = false,
        val inGameOnly: Boolean = false,
        val activities: List<BnetDestinyFireteamFinderActivityGraphDefinition>? = null,
        val activitySet: BnetDestinyFireteamFinderActivitySetDefinition? = null,
        val selectedTags: List<BnetDestinyFireteamFinderLabelDefinition>? = emptyList(),
        val scheduledDate: DateTime? = null,
        private val minGuardianRank: BnetDestinyGuardianRankDefinition? = null,
        val createdDateTime: DateTime? = null,
        val lobbyStateIsInactive: Boolean? = null,
        var showMoreDetail: Boolean? = false
    )

    override fun colSpan() = 1f

    override fun getLayoutId() = R.layout.fireteam_view_holder

    override fun createViewHolder(view: View) = FireteamSummaryViewHolder(view)

    /**
     * All rendering happens in populate, so rebinding a recycled holder to new data fully goes
     * through the same path.
     */
    override fun onBindView(viewHolder: FireteamSummaryViewHolder) {
        viewHolder.populate(data)
    }

    class FireteamSummaryViewHolder(view: View): ItemViewHolder(view) {

        /**
         * Binds to a view that was already inflated, whether it came from the companion factory or
         * from createViewHolder(view).
         */
        private var binding = FireteamViewHolderBinding.bind(view)

        /**
         * Builds the activity title, prefixing the parent's name when the activity
         * is a player elected difficulty node
         */
        fun setActivityTitle(
            activityDefinition: BnetDestinyFireteamFinderActivityGraphDefinition?,
            parentDefinition: BnetDestinyFireteamFinderActivityGraphDefinition?,
            context: Context
        ) {
            val ssb = SpannableStringBuilder()

            val displayName = activityDefinition?.displayProperties?.name
            val parentName = parentDefinition?.displayProperties?.name

            val whiteColor = ContextCompat.getColor(context, R.color.white)
            val whiteMostlyAlphaColor = ContextCompat.getColor(context, R.color.white_mostly_alpha)

            val whiteColorSpan = ForegroundColorSpan(whiteColor)
            val whiteMostlyAlphaSpan = ForegroundColorSpan(whiteMostlyAlphaColor)

            val boldSpan = StyleSpan(Typeface.BOLD)
            val regularSpan = StyleSpan(Typeface.NORMAL)

            // There are three cases. With no leaf name, the title reads the pick activity prompt.
            // A player elected difficulty node with a known parent gets a two-tone title. Any
            // other activity shows its own name in bold white.
            if (displayName == null) {
                // Pick activity
                ssb.append(context.getString(R.string.FTF_pick_activity))
                // Inclusive spans cover the whole text, so the color and bold style also reach
                // characters appended at either edge.
                ssb.setSpan(whiteColorSpan, 0, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                ssb.setSpan(boldSpan, 0, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            } else if (activityDefinition?.isPlayerElectedDifficultyNode == true && parentName != null) {
                ssb.append(parentName)
                ssb.append(" ")
                ssb.append(context.getString(R.string.FTF_activity_ped_format, displayName))
                // For a parent named "Crota" (length 5), indices 0 to 5 are white and bold, and
                // from 5 to the end (the space plus the formatted difficulty) is dimmed and
                // regular.
                ssb.setSpan(
                    whiteColorSpan,
                    0,
                    parentName.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    boldSpan,
                    0,
                    parentName.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    whiteMostlyAlphaSpan,
                    parentName.length,
                    ssb.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    regularSpan,
                    parentName.length,
                    ssb.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                ssb.append(displayName)
                ssb.setSpan(whiteColorSpan, 0, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                ssb.setSpan(boldSpan, 0, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            binding.fireteamActivity.setText(ssb)
        }

        fun buildPlayerCount(
            fireteamNumActual: Int,
            fireteamNumNeeded: Int?,
            activitySet: BnetDestinyFireteamFinderActivitySetDefinition?,
            context: Context
        ): String {
            // numNeeded wins when set. For example, numActual 2 with numNeeded 4 gives the
            // arguments "2" and "4". With numNeeded null and maximumPartySize 6 they are "2" and
            // "6". With neither known, both slots show "-".
            return if (fireteamNumNeeded != null) {
                context.getString(
                    R.string.FTF_fireteam_size_format,
                    fireteamNumActual.toString(),
                    fireteamNumNeeded.toString()
                )
            } else if (activitySet?.maximumPartySize != null) {
                context.getString(
                    R.string.FTF_fireteam_size_format,
                    fireteamNumActual.toString(),
                    activitySet.maximumPartySize.toString()
                )
            } else {
                context.getString(R.string.FTF_fireteam_size_format, "-", "-")
            }
        }

        fun fireteamCreationDateFormatted(context: Context, createdDateTime: DateTime): String {
            // Format how long ago the fireteam was created
            val duration = Period(createdDateTime, DateTime.now(), PeriodType.dayTime())
            if (duration.get(DurationFieldType.days()) > 0) {
                // If the fireteam was created more than a day ago, format by CreatedDate
                val displayFormat = com.valdelor.core.utilities.DateTimeFormat.MonthDay
                return createdDateTime.toFormattedString(context, displayFormat)
            } else if (duration.get(DurationFieldType.hours()) > 0) {
                // If created within the last day but at least an hour ago, format by elapsed time
                return DateUtilities.getDurationDisplayText(duration, context)
            } else if (duration.get(DurationFieldType.minutes()) > 0) {
                // If created within the last hour, format by Z minutes ago
                val periodInMinutes = Period.minutes(duration.get(DurationFieldType.minutes()))
                return DateUtilities.getDurationDisplayText(periodInMinutes, context)
            } else {
                // If it was less than a minute ago format by less than a minute ago
                return context.getString(R.string.DATE_FORMAT_time_since_short_seconds)
            }
        }

        fun populate(data: FireteamSummaryViewModel) {

            val context = binding.root.context

            // The root is the first entry with no parent. The leaf is the first entry whose
            // children list is non-null and empty; an entry with a null children list is never
            // picked as the leaf. The parent is looked up by matching hash against the leaf's
            // parentHash.
            val rootActivity = data.activities?.firstOrNull { it.parentHash == null }
            val leafActivity = data.activities?.firstOrNull { it.children?.size == 0 }
            val parentOfLeafActivity =
                data.activities?.firstOrNull { it.hash == leafActivity?.parentHash }

            // A missing leaf gives a null display name, so the title falls back to the pick
            // activity prompt whatever parent was found.
            setActivityTitle(leafActivity, parentOfLeafActivity, context)

            binding.fireteamPersons.setText(
                buildPlayerCount(
                    data.numActual,
                    data.numNeeded,
                    data.activitySet,
                    context
                )
            )

            // Display the display name, then the Torrino name when a user info card is available
            binding.fireteamLeadName.text =
                data.profileComponentDefined?.m_data?.userInfo?.displayName ?: ""
            // The Torrino name replaces the plain display name whenever userInfo exists. The
            // assignment above therefore only matters when userInfo is null, where it clears the
            // text to "".
            data.profileComponentDefined?.m_data?.userInfo?.also { userInfo ->
                binding.fireteamLeadName.text =
                    TorrinoNameHelperUtil.torrinoNameFromUserInfoCard(context, userInfo)
                binding.fireteamLeadIcon.loadImage(userInfo.iconPath)
            }

            // Display the max player light
            val fireteamLeadPower =
                data.profileComponentDefined?.m_characters?.maxOf { it.power } ?: 0

            // Use the root activity's color, falling back to a color for its game type
            rootActivity?.color?.also {
                binding.fireteamLeadEmblemColor.setBackgroundColor(
                    Color.argb(
                        it.alpha ?: 255,
                        it.red ?: 0,
                        it.green ?: 0,
                        it.blue ?: 0
                    )
                )
            } ?: run {
                // Runs when there is no root activity or it has no color; a missing root passes an
                // empty name to the game-type lookup.
                val gameTypeColor = FireteamActivityGraphSelectorFragment.getColorForGameType(
                    rootActivity?.displayProperties?.name ?: "",
                    context
                )
                binding.fireteamLeadEmblemColor.setBackgroundColor(gameTypeColor)
            }

            // Display the renewed Guardian rank
            binding.fireteamLeadGr.text =
                data.profileComponentDefined?.m_data?.renewedGuardianRank.toString()
            binding.fireteamLeadPower.text = fireteamLeadPower.toString()

            binding.fireteamTitle.text = data.title ?: context.getString(R.string.FTF_looking_for_group)

            // Clears the chips before adding new ones, so rebinding doesn't stack the previous
            // fireteam's tags.
            binding.fireteamTagsWrapper.removeAllViews()

            if ((data.selectedTags?.size ?: 0) != 0) {
                data.selectedTags?.forEach {
                    // Tags without a display name are skipped, and no chip is created for them.
                    it.displayProperties?.name?.apply {
                        // The chip is inflated without a parent and then added to the wrapper, so
                        // the wrapper alone sets its layout.
                        val labelItem = RoundedTextItemBinding.inflate(
                            LayoutInflater.from(binding.root.context)
                        )
                        
                        labelItem.labelName.text = this
                        labelItem.labelDarken.isVisible = false
                        binding.fireteamTagsWrapper.addView(labelItem.root)
                    }
                }
            } else {
                binding.fireteamTagsWrapper.removeAllViews()
            }

            if (data.micRequired) {
                binding.fireteamMicIcon.visibility = View.VISIBLE
            } else {
                binding.fireteamMicIcon.visibility = View.GONE
            }

            if (data.applicationRequired) {
                binding.fireteamLockIcon.visibility = View.VISIBLE
            } else {
                binding.fireteamLockIcon.visibility = View.GONE
            }

            // The lock icon and the lead padding are never visible together; exactly one of the
            // two shows.
            if (data.applicationRequired) {
                // If lock icon is being shown, hide the lead padding
                binding.fireteamLeadPadding.visibility = View.GONE
            } else {
                binding.fireteamLeadPadding.visibility = View.VISIBLE
            }
            // The lead layout is hidden on every bind, regardless of the name, power and rank
            // values set above.
            binding.fireteamLeadLayout.visibility = View.GONE

            // Inactive lobbies and fireteams scheduled for later don't show the creation date
            val isScheduledOrInactive =
                data.lobbyStateIsInactive == true || data.scheduledDate?.isAfterNow == true

            // Creation age appears only for active lobbies that aren't scheduled in the future.
            // This makes it exclusive with the scheduled branch below whenever a scheduled date
            // exists.
            if (data.createdDateTime != null && !isScheduledOrInactive) {
                // Display Create date
                binding.fireteamCreateDate.visibility = View.VISIBLE
                binding.fireteamCreateDate.text =
                    fireteamCreationDateFormatted(
                        context,
                        data.createdDateTime
                    )
            } else {
                binding.fireteamCreateDate.visibility = View.GONE
            }

            // Show the scheduled start time
            if (isScheduledOrInactive && data.scheduledDate != null) {
                binding.fireteamScheduledTimeLayout.visibility = View.VISIBLE
                binding.fireteamRequiresInGame.visibility = View.GONE
                binding.fireteamScheduledTime.visibility = View.VISIBLE
                binding.fireteamScheduledCalendarIcon.visibility = View.VISIBLE
                // The date uses Joda's medium date style and the time its short time style. Both
                // use the default locale and the DateTime's own zone, and they fill the two slots
                // of FTF_scheduled_start.
                val nextRunString = data.scheduledDate.toString(DateTimeFormat.mediumDate())
                val formattedTime = data.scheduledDate.toString(DateTimeFormat.shortTime())
                binding.fireteamScheduledTime.text =
                    context.getString(R.string.FTF_scheduled_start, nextRunString, formattedTime)
            } // In game
            else if (data.inGameOnly && data.showMoreDetail == true) {
                binding.fireteamScheduledTimeLayout.visibility = View.VISIBLE
                binding.fireteamRequiresInGame.visibility = View.VISIBLE
                binding.fireteamScheduledTime.visibility = View.GONE
                binding.fireteamScheduledCalendarIcon.visibility = View.GONE
            } // If there is no scheduled data, hide the data
            else {
                // With neither a shown schedule nor the in-game notice, the whole layout is
                // hidden.
                binding.fireteamScheduledTimeLayout.visibility = View.GONE
                binding.fireteamRequiresInGame.visibility = View.GONE
            }
        }
    }
}
