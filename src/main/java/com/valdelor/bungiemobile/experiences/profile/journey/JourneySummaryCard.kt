/*
 * Renders a profile's journey summary card. It shows the current guardian rank name and icon, the
 * lifetime highest rank, the triumph score, up to three seal icons, and a commendation score with
 * a four-segment bar. All data arrives through the constructor and is read only when the adapter
 * binds. The ItemViewHolder override casts to the typed ViewHolder made by createViewHolder and
 * delegates to the typed onBindView. The ViewModel handed to the base class wraps just the
 * commendations component, while the other values stay in the card's own fields.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.GuardianRankIconBinding
import com.valdelor.bungiemobile.databinding.JourneySummaryBinding
import com.valdelor.bungiemobile.experiences.profile.SealsListEntry
import com.valdelor.bungiemobile.utilities.D2CommendationsUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Nullable inputs are tolerated at bind time: a null triumph score, null seals or null
 * commendation data each fall back to a default display rather than being rejected here.
 */
class JourneySummaryCard(
        private val commendationsComponent: BnetDestinySocialCommendationsComponent?,
        private val commendationNodeDefinitions: List<BnetDestinySocialCommendationNodeDefinition>?,
        private val lifetimeHighestGuardianRank: Int?,
        private val currentGuardianRank: BnetDestinyGuardianRankDefinition,
        private val guardianRankConstantsDefinition: BnetDestinyGuardianRankConstantsDefinition,
        private val triumphScore: Int?,
        private val sealsItems: List<SealsListEntry>?
) : UiAdapterChildItem<JourneySummaryCard.ViewModel, ItemViewHolder>(ViewModel(commendationsComponent)) {

    /**
     * The binding is created once per holder and reused across every rebind of that holder.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding: JourneySummaryBinding = JourneySummaryBinding.bind(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast relies on the holder having come from createViewHolder below; any other
        // ItemViewHolder subtype would throw ClassCastException.
        onBindView(holder as ViewHolder)
    }

    override fun maxWidth(res: Resources): Int {
        // Width limit in pixels, resolved from a dimension resource so it follows screen density.
        return res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column)
    }

    override fun getLayoutId(): Int {
        return R.layout.journey_summary
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        // Locale-aware grouping, e.g. a triumph score of 12345 shows as 12,345 in an English
        // locale.
        val formatter = NumberFormat.getNumberInstance(Locale.getDefault())

        viewHolder.binding.HIGHESTRANKNum.text = lifetimeHighestGuardianRank.toString()

        viewHolder.binding.GUARDIANRANKRank.text = currentGuardianRank.displayProperties?.name
        viewHolder.binding.TRIUMPHSScore.text = formatter.format((triumphScore ?: 0))
        // A fresh rank icon view is inflated on each bind and swapped into the holder below.
        val guardianRankBinding = GuardianRankIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
        // Both rank-number arguments receive the current rank's number, with 0 standing in when it
        // is null.
        GuardianRankIconUtility.populate(guardianRankBinding, currentGuardianRank, guardianRankConstantsDefinition, true, currentGuardianRank.rankNumber ?: 0, currentGuardianRank.rankNumber ?: 0)
        // Clearing first keeps a rebound, recycled holder from showing the old icon beside the new
        // one.
        viewHolder.binding.GUARDIANRANKRankIconHolder.removeAllViews()
        viewHolder.binding.GUARDIANRANKRankIconHolder.addView(guardianRankBinding.root)

        // Only the first three entries are used; a slot gets an image only when the list is long
        // enough and getSealIconPath yields a non-null path.
        if (sealsItems != null && !sealsItems.isEmpty()) {
            if (sealsItems.size > 0) {
                getSealIconPath(sealsItems[0])?.let { path ->
                    viewHolder.binding.SEALSIcon1.loadImage(
                            path
                    )
                }
            }
            if (sealsItems.size > 1) {
                getSealIconPath(sealsItems[1])?.let { path ->
                    viewHolder.binding.SEALSIcon2.loadImage(path)
                }
            }
            if (sealsItems.size > 2) {
                getSealIconPath(sealsItems[2])?.let { path ->
                    viewHolder.binding.SEALSIcon3.loadImage(path)
                }
            }
            viewHolder.binding.SEALSIcon1.visibility = View.VISIBLE
            viewHolder.binding.SEALSIcon2.visibility = View.VISIBLE
            viewHolder.binding.SEALSIcon3.visibility = View.VISIBLE
            viewHolder.binding.SEALSNoneText.visibility = View.GONE
            viewHolder.binding.SEALSNoneIcon.visibility = View.GONE
        } else {
            // A null or empty list hides the three icon slots and shows the no-seals text and icon
            // instead.
            viewHolder.binding.SEALSIcon1.visibility = View.GONE
            viewHolder.binding.SEALSIcon2.visibility = View.GONE
            viewHolder.binding.SEALSIcon3.visibility = View.GONE
            viewHolder.binding.SEALSNoneText.visibility = View.VISIBLE
            viewHolder.binding.SEALSNoneIcon.visibility = View.VISIBLE
        }

        // A null or zero total shows the no-score string; any other total is formatted, e.g. 1500
        // becomes 1,500.
        viewHolder.binding.COMMENDATIONSTOTALSCORETitle.text =
                if (commendationsComponent?.totalScore != null && (commendationsComponent.totalScore == null || commendationsComponent.totalScore != 0)) {
                    formatter.format(commendationsComponent.totalScore)
                } else {
                    viewHolder.binding.root.context.resources.getString(R.string.COMMENDATIONS_NO_SCORE)
                }
        // Each bar segment n (1 to 4) takes the root node's child hash at position n-1 and finds
        // the child definition with that hash. The segment's colour comes from that definition,
        // and its fraction is the stored percentage divided by 100, e.g. 25 becomes 0.25. A hash
        // missing from the percentage map gives 0.
        if (commendationsComponent?.commendationNodePercentagesByHash != null) {
            val commendationPercentages = commendationsComponent.commendationNodePercentagesByHash

            // Root and children come from the same definition list, so the order of the root's
            // child hashes decides which segment each commendation fills.
            val commendationRootNode = D2CommendationsUtilities.getCommendationRootNode(commendationNodeDefinitions)
            val commendationChildNodes = D2CommendationsUtilities.getAllChildCommendationNodeDefinitions(commendationNodeDefinitions)
            val commendation1: BnetDestinySocialCommendationNodeDefinition? =
                    commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(0) }
            // When no child matches this position's hash, the segment keeps whatever colour and
            // fraction it already had.
            if (commendation1?.hash != null) {
                val percentage = commendationPercentages?.get(commendation1.hash) ?: 0L
                viewHolder.binding.COMMENDATIONSBARLayout.setFillColor1(BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendation1.color))
                viewHolder.binding.COMMENDATIONSBARLayout.setFraction1((percentage / 100f))
            }

            val commendation2: BnetDestinySocialCommendationNodeDefinition? =
                    commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(1) }
            if (commendation2?.hash != null) {
                val percentage = commendationPercentages?.get(commendation2.hash) ?: 0L
                viewHolder.binding.COMMENDATIONSBARLayout.setFillColor2(BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendation2.color))
                viewHolder.binding.COMMENDATIONSBARLayout.setFraction2((percentage / 100f))
            }

            val commendation3: BnetDestinySocialCommendationNodeDefinition? =
                    commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(2) }
            if (commendation3?.hash != null) {
                val percentage = commendationPercentages?.get(commendation3.hash) ?: 0L
                viewHolder.binding.COMMENDATIONSBARLayout.setFillColor3(BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendation3.color))
                viewHolder.binding.COMMENDATIONSBARLayout.setFraction3((percentage / 100f))
            }

            val commendation4: BnetDestinySocialCommendationNodeDefinition? =
                    commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(3) }
            if (commendation4?.hash != null) {
                val percentage = commendationPercentages?.get(commendation4.hash) ?: 0L
                viewHolder.binding.COMMENDATIONSBARLayout.setFillColor4(BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendation4.color))
                viewHolder.binding.COMMENDATIONSBARLayout.setFraction4((percentage / 100f))
            }

        } else {
            // Without per-node percentages, only the first segment is set, in dark gray.
            viewHolder.binding.COMMENDATIONSBARLayout.setFillColor1(Color.DKGRAY)
            viewHolder.binding.COMMENDATIONSBARLayout.setFraction1(100f)
        }
    }

    /**
     * Reads frame 1 of the chosen sequence, e.g. a non-legacy seal resolves
     * iconSequences[0].frames[1]. A null entry, data, display properties, sequence or frame list
     * yields null, and the caller then leaves that slot's image unset.
     */
    private fun getSealIconPath(sealsListEntry: SealsListEntry?): String? {
        // Legacy seals use the second icon sequence
        val iconSequenceIndex = if (sealsListEntry?.isLegacy == true) 1 else 0
        val display = sealsListEntry?.data?.displayProperties
        return display?.iconSequences?.get(iconSequenceIndex)?.frames?.get(1)
    }

    /**
     * Holds only the commendations component for the base adapter item and reports null for slot
     * types.
     */
    class ViewModel(data: BnetDestinySocialCommendationsComponent?) : UiViewModel {
        private val data: BnetDestinySocialCommendationsComponent? = data

        override fun getData(): BnetDestinySocialCommendationsComponent? = data

        override fun getSlotTypes(): Array<Class<*>?>? {
            return null
        }
    }
}
