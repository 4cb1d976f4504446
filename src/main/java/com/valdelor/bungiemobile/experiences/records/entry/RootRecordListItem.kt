/*
 * Binds one presentation node as a list row with an icon, an optional background, a title and a
 * progress subtitle. Constructor flags are fixed for the item's life and choose the branches in
 * onBindView. deemphasize fades the row, and isLegacy and isSeal pick which icon frame shows.
 * obscured hides a seal's name, showTriumphBackground and disabled style the background, and
 * alternateSubtitle overrides the progress text. The class is open so a subclass can supply
 * another layout through getLayoutId.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView
import java.text.NumberFormat
import java.util.Locale

/**
 * A list item which represents a root record
 */
open class RootRecordListItem(data: BnetDestinyPresentationNodeDefinition,
                              private val objectiveProgress: BnetDestinyObjectiveProgress?,
                              private val objectiveDefinition: BnetDestinyObjectiveDefinition?,
                              private val deemphasize: Boolean = false,
                              private val isSeal: Boolean = false,
                              private val showTriumphBackground: Boolean = false,
                              private val isLegacy: Boolean = false,
                              private val disabled: Boolean = false,
                              private val alternateSubtitle: String? = null,
                              private val obscured: Boolean = false
) : AdapterChildItem<BnetDestinyPresentationNodeDefinition, RootRecordListItem.ViewHolder>(data) {

    /**
     * Full-emphasis alpha; alphaIncomplete halves it for deemphasized rows and disabled
     * backgrounds.
     */
    private val alphaComplete = 1f
    private val alphaIncomplete = 0.5f

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        val alpha = if (deemphasize) alphaIncomplete else alphaComplete
        viewHolder.iconView.alpha = alpha
        viewHolder.titleView.alpha = alpha
        viewHolder.subtitleView.alpha = alpha
        viewHolder.iconBackgroundView.alpha = alpha

        val displayProperties = data.displayProperties
        // Legacy items take their icon frames from the second icon sequence, and all others from
        // the first.
        val frames = if (isLegacy) {
            displayProperties?.iconSequences?.get(1)?.frames
        } else {
            displayProperties?.iconSequences?.get(0)?.frames
        }

        // Seals need at least two frames. Frame 0 is shown when deemphasized and frame 1
        // otherwise, so two frames show index 1 for an earned seal. Fewer frames fall back to
        // the plain icon.
        if (isSeal && ((frames?.size ?: 0) > 1)) {
            val seal = if (deemphasize) frames?.get(0) else frames?.get(1)
            viewHolder.iconView.loadImage(seal)
        } else {
            data.displayProperties?.icon?.let { icon ->
                viewHolder.iconView.loadImage(icon)
            }
        }
        // obscured only takes effect for seals; other rows show the definition name even when
        // obscured is true.
        if (isSeal && obscured) {
            viewHolder.titleView.text = viewHolder.titleView.resources.getString(R.string.TRIUMPHS_obscured_data_title)
        } else {
            data.displayProperties?.name?.let { name ->
                viewHolder.titleView.text = name
            }
        }

        if (showTriumphBackground) {
            viewHolder.iconBackgroundView.visibility = View.VISIBLE
            // This overrides the icon alpha set above, so with the background shown the icon
            // follows disabled, not deemphasize. For example, deemphasize true and disabled false
            // give the icon alpha 1 but the title 0.5.
            if (disabled) {
                viewHolder.iconView.alpha = alphaIncomplete
                viewHolder.iconBackgroundView.setImageResource(R.drawable.record_background_darker)
            } else {
                viewHolder.iconView.alpha = alphaComplete
                viewHolder.iconBackgroundView.setImageResource(R.drawable.record_background)
            }
        } else {
            // GONE rather than INVISIBLE, so the background takes no space in the row.
            viewHolder.iconBackgroundView.visibility = View.GONE
        }

        if (alternateSubtitle != null) {
            viewHolder.subtitleView.text = alternateSubtitle
        } else {
            val value = objectiveProgress?.progress ?: 0
            // The progress entry's own completion value wins over the definition's; with neither,
            // the total is 0 and no fraction is shown.
            val completion = objectiveProgress?.completionValue ?: objectiveDefinition?.completionValue ?: 0

            if (completion > 0) {
                // Uses the device locale's grouping, so progress 1250 of 2000 shows as 1,250/2,000
                // in an English locale.
                val intFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
                val progressString = intFormat.format(value)
                val completionString = intFormat.format(completion)
                viewHolder.subtitleView.text = "$progressString/$completionString"
            } else {
                // Clears any text left from an earlier bind of this view.
                viewHolder.subtitleView.text = null
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.root_record_list_item
    }

    /**
     * Each view is found through bindView by its ROOT_RECORD id, so any layout returned by
     * getLayoutId must contain all four.
     */
    class ViewHolder(view: View) : ItemViewHolder(view) {
        val iconView: LoaderImageView by bindView(R.id.ROOT_RECORD_icon)
        val iconBackgroundView: ImageView by bindView(R.id.ROOT_RECORD_background)
        val titleView: TextView by bindView(R.id.ROOT_RECORD_title)
        val subtitleView: TextView by bindView(R.id.ROOT_RECORD_subtitle)
    }
}
