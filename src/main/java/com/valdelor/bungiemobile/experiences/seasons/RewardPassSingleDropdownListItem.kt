/*
 * Wraps one season pass model as a one-column list row that reuses the game mode spinner item
 * layout. Binding passes the model given to the constructor, together with the context, to
 * RewardPassSpinnerItemViewHolder, which draws the pass icon and name.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.content.Context
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassModel
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem

class RewardPassSingleDropdownListItem (private val data: D2SeasonPassModel, private val context: Context) : AdapterChildItem<D2SeasonPassModel, RewardPassSpinnerItemViewHolder>(data) {
    override fun createViewHolder(view: View): RewardPassSpinnerItemViewHolder {
        return RewardPassSpinnerItemViewHolder(view)
    }

    override fun onBindView(viewHolder: RewardPassSpinnerItemViewHolder) {
        viewHolder.populateRewardPass(data, context)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.game_mode_spinner_item
    }
}
