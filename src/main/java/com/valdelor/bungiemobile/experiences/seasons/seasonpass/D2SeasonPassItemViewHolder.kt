/*
 * Renders one season pass reward cell as an inventory icon, the item name below it and a
 * background color. populate derives the claimed, locked, revision and prestige flags from the
 * model and passes them to the icon holder. It then dims unearned or locked cells and picks one of
 * six colors by premium, prestige and earned state. A null model renders as a free, unearned item
 * with quantity one and no name.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.DestinyItemIconAugment
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class D2SeasonPassItemViewHolder(view: View) : ItemViewHolder(view) {
    private val iconViewHolder: InventoryItemIconViewHolder by bindItemViewHolder(R.id.D2_SEASON_PASS_REWARD_icon_view, { InventoryItemIconViewHolder(it) })
    private val textView: TextView by bindView(R.id.D2_SEASON_PASS_REWARD_text_view)

    private val alphaEarned = 1.0f
    private val alphaNotEarned = .5f

    fun populate(context: Context, model: D2ProgressionRewardItemModel?) {
        val premium: Boolean = model?.premium ?: false
        val earned: Boolean = model?.earned ?: false
        // Claimed counts only for earned rewards, and locked only for premium rewards not yet
        // claimed; a premium reward that is earned and unclaimed but lacks ClaimAllowed is locked,
        // and its cell is drawn at 0.5 alpha.
        val claimed: Boolean = earned && (model?.claimed ?: false)
        val locked: Boolean = premium && !claimed && (model?.locked ?: false)
        // Active revision is read from the socket override's item state, not from the reward state
        // flags.
        val activeRevision: Boolean = model?.rewardItemSocketOverrideState?.itemState?.contains(BnetItemState.HighlightedObjective) ?: false
        val prestige: Boolean = model?.prestige ?: false
        // Read straight from the quantity object, so a null quantity shows as 1.
        val quantity: Int = model?.rewardItemQuantity?.quantity ?: 1

        val augment: DestinyItemIconAugment = if (claimed) DestinyItemIconAugment.Claimed else DestinyItemIconAugment.None
        iconViewHolder.populate(model?.itemDefinition, quantity, claimed, locked, activeRevision, augment)

        // Set name below icon
        val name: String? = model?.itemDefinition?.displayProperties?.name
        textView.text = name

        // Dim rewards that are not earned or are still locked
        val alpha = if (earned && !locked) alphaEarned else alphaNotEarned
        iconViewHolder.m_rootView.alpha = alpha
        textView.alpha = alpha

        val backgroundColor = backgroundColor(context, premium, earned, prestige)

        m_rootView.setBackgroundColor(backgroundColor)
    }

    /**
     * Prestige changes the color only on the premium track; a free reward uses the same two colors
     * whether or not it is prestige.
     */
    private fun backgroundColor(context: Context, premium: Boolean, earned: Boolean, prestige: Boolean): Int {
        if (premium) {
            if (prestige) {
                return if (earned) ContextCompat.getColor(context, R.color.d2_season_pass_background_color_premium_prestige_earned) else ContextCompat.getColor(context, R.color.d2_season_pass_background_color_premium_prestige_unearned)
            } else {
                return if (earned) ContextCompat.getColor(context, R.color.d2_season_pass_background_color_premium_earned) else ContextCompat.getColor(context, R.color.d2_season_pass_background_color_premium_unearned)
            }
        } else {
            if (earned) {
                return ContextCompat.getColor(context, R.color.d2_season_pass_background_color_free_earned)
            } else {
                return ContextCompat.getColor(context, R.color.d2_season_pass_background_color_free_unearned)
            }
        }
    }

    /**
     * Exposed on the companion so the list item can return the same layout id from getLayoutId.
     */
    companion object {
        val defaultLayoutRes: Int
            get() = R.layout.d2_season_pass_reward_grid_item_layout
    }
}
