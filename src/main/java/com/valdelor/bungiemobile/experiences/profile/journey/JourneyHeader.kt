/*
 * A list item that shows the character's current, renewed and lifetime-highest guardian rank
 * titles above a horizontal strip of rank icons. The adapter calls the ItemViewHolder overload of
 * onBindView, which casts to the inner ViewHolder and hands off to the typed overload. That
 * overload rebuilds the strip from guardianRankdefinitions on every bind. It sorts icons into
 * current, unlocked and locked holders and makes each icon open RecordCategoriesActivity. It then
 * scrolls the strip toward the current rank once layout has run.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.view.LayoutInflater
import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.GuardianRankIconBinding
import com.valdelor.bungiemobile.databinding.JourneyHeaderBinding
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.DestinyCharacterId

class JourneyHeader(
    private val destinyCharacterId: DestinyCharacterId,
    private val guardianRankConstantsDefinition: BnetDestinyGuardianRankConstantsDefinition,
    private val guardianRankRootNode: BnetDestinyPresentationNodeDefinition?,
    private val guardianRankdefinitions: List<BnetDestinyGuardianRankDefinition>?,
    private val lifetimeHighestGuardianRank: Int,
    private val renewedGuardianRank: Int,
    private val currentGuardianRank: Int
) : UiAdapterChildItem<JourneyHeader.ViewModel, ItemViewHolder>(ViewModel(guardianRankConstantsDefinition)) {

    override fun getLayoutId(): Int = R.layout.journey_header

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

        // Each title is the rank number, a dash and the name of the definition whose rankNumber
        // matches; e.g. rank 7 with a definition named Hero gives "7 - Hero".
        viewHolder.binding.GUARDIANRANKRankTitle.text = "${currentGuardianRank} - ${guardianRankdefinitions?.find { it.rankNumber == currentGuardianRank }?.displayProperties?.name}"

        viewHolder.binding.RENEWEDGUARDIANRANKRankTitle.text = "${renewedGuardianRank} - ${guardianRankdefinitions?.find { it.rankNumber == renewedGuardianRank }?.displayProperties?.name}"

        viewHolder.binding.HIGHESTGUARDIANRANKRankTitle.text = "${lifetimeHighestGuardianRank} - ${guardianRankdefinitions?.find { it.rankNumber == lifetimeHighestGuardianRank }?.displayProperties?.name}"

        // A recycled view still holds the icons from its previous bind, so the holders are cleared
        // first; without this the strip would grow on every rebind.
        viewHolder.binding.GUARDIANRANKHeaderScrollCurrentRankHolder.removeAllViews()
        viewHolder.binding.GUARDIANRANKHeaderScrollUnlockedRankHolder.removeAllViews()
        viewHolder.binding.GUARDIANRANKHeaderScrollLockedRankHolder.removeAllViews()

        if (guardianRankdefinitions != null) {
            guardianRankdefinitions.forEach { definition ->
                val guardianRankNumber = definition.rankNumber ?: 0
                // A new icon view is inflated for each definition with the header's context and is
                // only attached when added to a holder below.
                val binding = GuardianRankIconBinding.inflate(LayoutInflater.from(viewHolder.binding.root.context))
                GuardianRankIconUtility.populate(binding, definition, guardianRankConstantsDefinition, true, currentGuardianRank, guardianRankNumber)
                // Only the current rank and the next one stay fully opaque; e.g. with current rank
                // 5, ranks 5 and 6 get alpha 1 and all others 0.5.
                if (guardianRankNumber == (currentGuardianRank + 1) || guardianRankNumber == currentGuardianRank) {
                    binding.root.alpha = 1f
                } else {
                    binding.root.alpha = .5f
                }

                // The listener is set only when the context is non-null. A tap opens the records
                // screen only if the definition has a rank number and the root node has a hash;
                // otherwise it does nothing.
                viewHolder.binding.root.context?.let { context ->
                    binding.root.setOnClickListener {
                        // The rank is passed on as rankNumber-1, so rank 1 becomes index 0 and
                        // rank 6 becomes index 5.
                        definition.rankNumber?.let { rankNumber ->
                            guardianRankRootNode?.let { guardianRankRootNode ->
                                guardianRankRootNode.hash?.let { guardianRankHash ->
                                    val guardianRankHash = guardianRankHash
                                    guardianRankHash.let { guardianRankHash ->

                                        RecordCategoriesActivity.start(
                                            guardianRankHash,
                                            destinyCharacterId,
                                            R.string.COMET_TRIUMPHS_obscured_data_title,
                                            false,
                                            false,
                                            false,
                                            true,
                                            rankNumber-1, // zero-based index derived from the rank number
                                            context
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Icons are routed by comparing their rank with the current rank: equal goes to
                // the current holder, lower to unlocked and higher to locked.
                if (definition.rankNumber ?: 0 == currentGuardianRank) {
                    viewHolder.binding.GUARDIANRANKHeaderScrollCurrentRankHolder.addView(binding.root)
                } else if (definition.rankNumber ?: 0 < currentGuardianRank) {
                    viewHolder.binding.GUARDIANRANKHeaderScrollUnlockedRankHolder.addView(binding.root)
                } else {
                    viewHolder.binding.GUARDIANRANKHeaderScrollLockedRankHolder.addView(binding.root)
                }
            }

            // This is posted so it runs after layout, when right and width are known. The offset
            // puts the current holder's right edge at the banner's midpoint, then moves back by
            // width/2.25; e.g. right 900, banner right 1080 and width 200 give 900-540-88 = 272
            // pixels. It runs only when definitions exist.
            viewHolder.binding.GUARDIANRANKHeaderScrollView.post { ->
                val swipeScrollTo = (viewHolder.binding.GUARDIANRANKHeaderScrollCurrentRankHolder.right) -
                    (viewHolder.binding.JOURNEYBanner.right/2) -
                    (((viewHolder.binding.GUARDIANRANKHeaderScrollCurrentRankHolder.width)/2.25).toInt())
                viewHolder.binding.GUARDIANRANKHeaderScrollView.scrollTo(swipeScrollTo, 0)
            }
        }

    }

    /**
     * Carries the constants definition as the item's data and declares no slot types.
     */
    class ViewModel(private val guardianRankConstantsDefinition: BnetDestinyGuardianRankConstantsDefinition?) : UiAdapterChildItem.UiViewModel {
        override fun getSlotTypes(): Array<Class<*>>? = null

        override fun getData(): BnetDestinyGuardianRankConstantsDefinition? {
            return guardianRankConstantsDefinition
        }
    }

    /**
     * Inner, so it is created from this item; it binds the header layout's views once per holder.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding = JourneyHeaderBinding.bind(view)
    }
}
