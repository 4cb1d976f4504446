/*
 * Holds the views of the game mode spinner item layout, reused here to show a reward pass. The
 * layout is bound through view binding once, when the holder is built, and the icon and name views
 * are cached. populateRewardPass loads the pass icon only when an icon path exists and always sets
 * the name text.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.content.Context
import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.databinding.GameModeSpinnerItemBinding
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassModel
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.imageloader.views.LoaderImageView

class RewardPassSpinnerItemViewHolder(view: View) : ItemViewHolder(view) {
    private val binding = GameModeSpinnerItemBinding.bind(view)

    private val m_emblem: LoaderImageView = binding.GAMEMODEIcon
    private val m_name: TextView = binding.GAMEMODEName

    fun populateRewardPass(data: D2SeasonPassModel, context: Context) {
        data.seasonPassDefinition.images?.iconImagePath?.let { iconImagePath ->
            m_emblem.loadImage(iconImagePath)
        }
        // A null display name or name sets the text to null, which clears the view.
        m_name.text = data.seasonPassDefinition.displayProperties?.name
    }
}
