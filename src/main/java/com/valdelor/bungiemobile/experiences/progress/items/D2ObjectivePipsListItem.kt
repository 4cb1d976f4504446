/*
 * Shows one objective's progress as a title above a row of small pip views. The companion turns
 * the objective's progress and definition into a view model, using the definition's in-progress
 * style to choose gold or red pips plus empty pips for what is still left. When the adapter binds
 * the item, the cast view holder clears the row and inflates one layout per pip, in the order
 * gold, red, then empty.
 */
package com.valdelor.bungiemobile.experiences.progress.items

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class D2ObjectivePipsListItem(
        data: D2ObjectivePipsViewModel
) : AdapterChildItem<D2ObjectivePipsListItem.D2ObjectivePipsViewModel, ItemViewHolder>(data) {

    override fun onBindView(holder: ItemViewHolder) {
        // The cast holds because createViewHolder always builds this class's ViewHolder.
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.d2_objective_pips_layout
    }

    fun onBindView(viewHolder: ViewHolder) {
        viewHolder.bind(m_data as D2ObjectivePipsViewModel)
    }

    class ViewHolder constructor(view: View) : ItemViewHolder(view) {

        private val titleTextView: TextView by bindView(R.id.d2_objective_pips_title_text_view)
        private val pipsLinearLayout: LinearLayout by bindView(R.id.d2_objective_pips_linear_layout)

        fun bind(viewModel: D2ObjectivePipsViewModel) {
            titleTextView.text = viewModel.title
            // Holders are recycled, so without clearing, pips from an earlier bind would pile up
            // in the row.
            pipsLinearLayout.removeAllViews()

            // With no context it returns after setting the title, leaving the row empty.
            val inflater = m_rootView.context?.let {
                LayoutInflater.from(it)
            } ?: return

            // Add our gold / green pips
            for (i in 1..viewModel.goldPipCount) {
                inflater.inflate(R.layout.d2_objective_pip_gold, pipsLinearLayout)
            }

            // Show our red pips
            for (i in 1..viewModel.redPipCount) {
                inflater.inflate(R.layout.d2_objective_pip_red, pipsLinearLayout)
            }

            // Add back in the rest, as empty pips
            for (i in 1..viewModel.emptyPipCount) {
                inflater.inflate(R.layout.d2_objective_pip_empty, pipsLinearLayout)
            }
        }

        companion object
    }

    data class D2ObjectivePipsViewModel(
            val title: String?,
            val goldPipCount: Int,
            val redPipCount: Int,
            val emptyPipCount: Int
    )

    companion object {

        /**
         * JvmStatic lets Java callers reach this as a plain static method.
         */
        @JvmStatic
        fun viewModel(objective: D2Objective): D2ObjectivePipsViewModel {
            return viewModel(objective.objectiveProgress, objective.objectiveDefinition)
        }

        fun viewModel(progress: BnetDestinyObjectiveProgress?, objectiveDefinition: BnetDestinyObjectiveDefinition): D2ObjectivePipsViewModel {
            val description = objectiveDefinition.progressDescription
            // With no progress the value counts as 0.
            val progressValue = progress?.progress ?: 0
            // The completion value comes from the progress first, then from the definition, then
            // 0.
            val completionValue = progress?.completionValue ?: objectiveDefinition.completionValue ?: 0

            // Show progress as pips, per the specified style
            var goldPipsCount = 0
            var redPipsCount = 0
            var emptyPipsCount = 0

            // Any other style leaves all three counts at zero, so only the title is shown.
            when (objectiveDefinition.inProgressValueStyle) {
                BnetDestinyUnlockValueUIStyle.GreenPips -> {
                    // Show one gold / green pip for each "1" in the progress amount ...
                    goldPipsCount = progressValue

                    // ... and blank, empty pips for how many there are left to get
                    if (completionValue > progressValue) {
                        // For example, progress 2 of 5 gives 2 gold and 3 empty pips, while 6 of 5
                        // gives 6 gold and no empty ones.
                        emptyPipsCount = completionValue - goldPipsCount
                    }
                }

                BnetDestinyUnlockValueUIStyle.RedPips -> {
                    // Show one red pip for each "1" in the progress amount ...
                    redPipsCount = progressValue

                    // ... and blank, empty pips for how many there are left to get
                    if (completionValue > progressValue) {
                        // This works the same way with red pips: progress 1 of 4 gives 1 red and 3
                        // empty pips.
                        emptyPipsCount = completionValue - progressValue
                    }
                }
                else -> {}
            }

            return D2ObjectivePipsViewModel(
                title = description,
                goldPipCount = goldPipsCount,
                redPipCount = redPipsCount,
                emptyPipCount = emptyPipsCount
            )
        }
    }
}
