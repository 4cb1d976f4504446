/*
 * Builds one adapter cell that shows a presentation-node seal as an icon and a title. A
 * deemphasized entry is drawn at half opacity and picks a different frame from the node's icon
 * sequence. The isLegacy flag decides which icon sequence is read. When there are too few frames,
 * the node's plain icon is used instead.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

open class SealsListEntry
@JvmOverloads constructor(data: BnetDestinyPresentationNodeDefinition, private val deemphasize: Boolean = false,
                          val isLegacy: Boolean = false, private val disabled: Boolean = false) : AdapterChildItem<BnetDestinyPresentationNodeDefinition, ItemViewHolder>(data) {
    private val alphaComplete: Float = 1.0f
    private val alphaIncomplete: Float = 0.5f

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.d2_seal_entry_item

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    fun onBindView(viewHolder: ViewHolder) {
        // Both views share one alpha: 0.5 when deemphasized, 1.0 otherwise.
        val alpha = if (deemphasize) alphaIncomplete else alphaComplete
        viewHolder.iconView.alpha = alpha
        viewHolder.titleView.alpha = alpha

        val tempList = data.displayProperties?.iconSequences
        // legacy seals use the second icon sequence, others the first
        val ninthEntry = if (tempList == null) {
            null
        } else {
            tempList[if (isLegacy) {
                1
            } else {
                0
            }]
        }
        val iconSequences = ninthEntry?.frames

        // Frames are used only when there are more than two. For example, with 3 frames a
        // deemphasized seal loads frame 0 and a normal one loads frame 1. With 2 or fewer frames,
        // or no sequence, the plain icon is loaded if it is not null.
        if ((iconSequences?.size ?: 0) > 2) {
            viewHolder.iconView.loadImage(if (deemphasize) iconSequences?.get(0) else iconSequences?.get(1))
        } else {
            if (data.displayProperties?.icon != null) {
                viewHolder.iconView.loadImage(data.displayProperties?.icon)
            }
        }

        if (data.displayProperties?.name != null) {
            viewHolder.titleView.text = data.displayProperties?.name
        }
        viewHolder.titleView.visibility = View.GONE
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val iconView: LoaderImageView by bindView(R.id.ROOT_RECORD_icon)
        val titleView: TextView by bindView(R.id.ROOT_RECORD_title)
    }
}
