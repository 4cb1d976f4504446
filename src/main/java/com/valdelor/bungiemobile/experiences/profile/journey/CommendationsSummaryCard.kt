/*
 * Fills one commendations summary card from a player's commendations component and the
 * commendation node definitions. onBindView writes the total score into the header, or a no-score
 * string when the total is missing or zero. It then fills up to four legend badges and four bar
 * segments from the root node's first four child node hashes, each looking up its percentage by
 * node hash. Afterwards it shows or hides the given and received counts according to showDetails.
 * The ViewModel wraps the component as the item's data, and the ViewHolder binds the layout views
 * once per view.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.graphics.Color
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.CommendationsSummaryBinding
import com.valdelor.bungiemobile.utilities.D2CommendationsUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

import java.text.NumberFormat
import java.util.Locale

class CommendationsSummaryCard(
    private val commendationsComponent: BnetDestinySocialCommendationsComponent?,
    private val showDetails: Boolean,
    private val commendationNodeDefinitions: List<BnetDestinySocialCommendationNodeDefinition>?
) : UiAdapterChildItem<CommendationsSummaryCard.ViewModel, CommendationsSummaryCard.ViewHolder>(ViewModel(commendationsComponent)) {
    
    override fun getLayoutId(): Int {
        return R.layout.commendations_summary
    }
    
    override fun colSpan(): Float {
        return 1f
    }
    
    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.binding.apply {
            // Score Header
            COMMENDATIONSTOTALSCORETitle.text = if (commendationsComponent?.totalScore != null && commendationsComponent.totalScore != 0) {
                // The total is formatted for the device locale, so 12345 shows as "12,345" in a US
                // English locale.
                val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
                numberFormat.format(commendationsComponent.totalScore)
            } else {
                root.context.resources.getString(R.string.COMMENDATIONS_NO_SCORE)
            }
            
            val commendationPercentages = commendationsComponent?.commendationNodePercentagesByHash
            // The root node gives the order of the legend slots, and the child node list supplies
            // each slot's color and name.
            val commendationRootNode = D2CommendationsUtilities.getCommendationRootNode(commendationNodeDefinitions)
            val commendationChildNodes = D2CommendationsUtilities.getAllChildCommendationNodeDefinitions(
                commendationNodeDefinitions
            )

            // Legend and progress 1
            var firstLegendNode = commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(0) }
            // Slot 1 is the child node whose hash equals the root's first child hash. If no node
            // matches, or the match has no hash, slot 1's views are left untouched.
            firstLegendNode?.let { legendNode ->
                legendNode.hash?.let { hash ->
                    val percentage: Long = if(commendationPercentages != null &&
                        commendationPercentages[hash] != null) {
                        // A hash that is missing from the percentage map counts as 0, which draws
                        // an empty segment and a zero label.
                        commendationPercentages[hash]!!
                    }
                    else {
                        0L
                    }
                    val commendationNodeColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(legendNode.color)
                    COMMENDATIONSBADGE1.setFillColor(commendationNodeColor)
                    COMMENDATIONSBADGETEXT1.text = legendNode.displayProperties?.name
                    COMMENDATIONSBARLayout.apply {
                        setFillColor1(commendationNodeColor)
                        // Percentages are whole numbers out of 100, so a stored 45 becomes a bar
                        // fraction of 0.45.
                        setFraction1(percentage / 100f)
                    }
                    COMMENDATIONSPECENTAGE1.text = D2CommendationsUtilities.percentageToString(percentage)
                }
            }
            // Legend and progress 2
            firstLegendNode = commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(1) }
            // Slot 2 follows the same rules as slot 1, but uses the root's second child hash and
            // the second set of views.
            firstLegendNode?.let { legendNode ->
                legendNode.hash?.let { hash ->
                    val percentage : Long = if(commendationPercentages != null &&
                        commendationPercentages[hash] != null) {
                        commendationPercentages[hash] ?: 0L
                    }
                    else {
                        0L
                    }
                    val commendationNodeColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(legendNode.color)
                    COMMENDATIONSBADGE2.setFillColor(commendationNodeColor)
                    COMMENDATIONSBADGETEXT2.text = legendNode.displayProperties?.name
                    COMMENDATIONSBARLayout.apply {
                        setFillColor2(commendationNodeColor)
                        setFraction2(percentage / 100f)
                    }
                    COMMENDATIONSPECENTAGE2.text = D2CommendationsUtilities.percentageToString(percentage)
                }
            }
            // Legend and progress 3
            firstLegendNode = commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(2) }
            // Slot 3 uses the root's third child hash and the third badge, label and bar segment.
            firstLegendNode?.let { legendNode ->
                legendNode.hash?.let { hash ->
                    val percentage = if(commendationPercentages != null &&
                        commendationPercentages[hash] != null) {
                            commendationPercentages[hash]!!
                    }
                    else {
                        0L
                    }

                    val commendationNodeColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(legendNode.color)
                    COMMENDATIONSBADGE3.setFillColor(commendationNodeColor)
                    COMMENDATIONSBADGETEXT3.text = legendNode.displayProperties?.name
                    COMMENDATIONSBARLayout.apply {
                        setFillColor3(commendationNodeColor)
                        setFraction3(percentage / 100f)
                    }
                    COMMENDATIONSPECENTAGE3.text = D2CommendationsUtilities.percentageToString(percentage)
                }
            }
            // Legend and progress 4
            firstLegendNode = commendationChildNodes?.firstOrNull { it.hash == commendationRootNode?.childCommendationNodeHashes?.get(3) }
            // Slot 4 uses the root's fourth child hash and the last badge, label and bar segment.
            firstLegendNode?.let { legendNode ->
                legendNode.hash?.let { hash ->
                    val percentage = if(commendationPercentages != null &&
                        commendationPercentages[hash] != null ) {
                            commendationPercentages[hash]!!
                    }
                    else {
                        0L
                    }

                    val commendationNodeColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(legendNode.color)
                    COMMENDATIONSBADGE4.setFillColor(commendationNodeColor)
                    COMMENDATIONSBADGETEXT4.text = legendNode.displayProperties?.name
                    COMMENDATIONSBARLayout.apply {
                        setFillColor4(commendationNodeColor)
                        setFraction4(percentage / 100f)
                    }
                    COMMENDATIONSPECENTAGE4.text = D2CommendationsUtilities.percentageToString(percentage)
                }
            }
            // A background color and full bar when the character has no commendation percentages
            if (commendationsComponent?.commendationNodePercentagesByHash.isNullOrEmpty()) {
                // This check runs after the four slots, so it overwrites the color and fraction
                // that slot 1 set a moment earlier.
                COMMENDATIONSBARLayout.setFillColor1(Color.DKGRAY)
                COMMENDATIONSBARLayout.setFraction1(100.0f)
            }
            // A null component still shows both counts here, each as 0.
            if (showDetails) {
                // Show score details when we look at detail to your commendations
                COMMENDATIONSGIVEN.visibility = View.VISIBLE
                COMMENDATIONSGIVENNUM.visibility = View.VISIBLE
                COMMENDATIONSRECEIVED.visibility = View.VISIBLE
                COMMENDATIONSRECEIVEDNUM.visibility = View.VISIBLE
                // The first score detail value is shown as given and the second as received. A
                // missing value shows 0.
                COMMENDATIONSGIVENNUM.text = (commendationsComponent?.scoreDetailValues?.get(0) ?: 0).toString()
                COMMENDATIONSRECEIVEDNUM.text = (commendationsComponent?.scoreDetailValues?.get(1) ?: 0).toString()
                COMMENDATIONSDETAILS.visibility = View.VISIBLE;
            } else {
                // Hide those details when we look at the limited version of your commendations
                COMMENDATIONSGIVEN.visibility = View.INVISIBLE
                COMMENDATIONSGIVENNUM.visibility = View.INVISIBLE
                COMMENDATIONSRECEIVED.visibility = View.INVISIBLE
                COMMENDATIONSRECEIVEDNUM.visibility = View.INVISIBLE
                // When hidden, the details block is GONE and frees its space, while the given and
                // received views stay INVISIBLE and keep their place in the layout.
                COMMENDATIONSDETAILS.visibility = View.GONE;
            }
        }

    }
    
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }
    
    /**
     * Holds the component as the item's data. Returning null from getSlotTypes declares no slot
     * types for this item.
     */
    class ViewModel(
        private val data: BnetDestinySocialCommendationsComponent?
    ) : UiViewModel {
        
        override fun getData(): BnetDestinySocialCommendationsComponent? {
            return data
        }

        override fun getSlotTypes(): Array<Class<*>>? {
            return null
        }
    }
    
    /**
     * The binding is created once, when the holder is made, and onBindView reuses it for every
     * bind.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding = CommendationsSummaryBinding.bind(view)
    }
}
