/*
 * Builds a list row that shows a season pass's name, rank number, progress toward the next rank, a
 * badge with the count of unclaimed rewards, and a rank seal image. The model is wrapped in
 * RankSummaryData inside ViewModel when the row is built, and onBindView reads it back through
 * data and writes each value into the view binding held by ViewHolder. The seal image path comes
 * from the first global constants definition in the world database and is chosen by two flags on
 * the model: whether the pass is owned and whether the prestige seal is earned.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.SeasonPassRankSummaryItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

/**
* Seasonpass Rank Summary to be used in SectionedAdapter (RecyclerView)
*/
class SeasonPassRankSummaryItem(
        private val seasonPass: D2SeasonPassModel
) : UiAdapterChildItem<SeasonPassRankSummaryItem.ViewModel, SeasonPassRankSummaryItem.ViewHolder>(ViewModel(RankSummaryData(seasonPass))) {

    data class RankSummaryData(val seasonPass: D2SeasonPassModel)

    class ViewModel(val rankSummaryData: RankSummaryData) : UiAdapterChildItem.UiViewModel {
        override fun getData(): RankSummaryData = rankSummaryData

        override fun getSlotTypes(): Array<Class<*>>? = null
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding = SeasonPassRankSummaryItemBinding.bind(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.season_pass_rank_summary_item
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun colSpan(): Float {
        return 1F
    }

    override fun onBindView(viewHolder: ViewHolder) {
        with(viewHolder.binding) {
            val context = root.context
            val inflater = LayoutInflater.from(context)
            val seasonPass = data.rankSummaryData.seasonPass
            // Uses the localized reward pass string when the definition has no display properties
            // or no name.
            val seasonName = seasonPass.seasonPassDefinition.displayProperties?.name ?: context.getString(R.string.SEASONS_reward_pass)

            val rankValue = seasonPass.rankValue
            val progressValue = seasonPass.rankProgress
            val progressCompletion = seasonPass.rankCompletion

            val rankValueText: String = context.getString(R.string.SEASONS_rank_format, rankValue)
            val rankProgress: String = context.getString(R.string.TRIUMPHS_record_progress, progressValue, progressCompletion)

            this.seasonPassName.text = context.getString(R.string.SEASONS_rewards_pass_label, seasonName)
            rankName.text = rankValueText
            this.progressValue.text = rankProgress
            rankProgressLayout.setProgress(progressValue, progressCompletion)

            // Display number of unclaimed rewards.
            val unclaimedRewardsCount = seasonPass.unclaimedRewardCount()
            // A count of zero or below hides the badge with GONE, so it takes no layout space.
            if (unclaimedRewardsCount > 0) {
                unclaimedRewards.text = unclaimedRewardsCount.toString()
                unclaimedRewards.visibility = View.VISIBLE
            } else {
                unclaimedRewards.visibility = View.GONE
            }

            val rankIcon: String? = getRankSealImage(context, seasonPass)
            // With no image path, neither the seal image nor the rank number drawn over it is set.
            if (rankIcon != null) {
                rankSealIcon.loadImage(rankIcon)
                rankSealRank.text = rankValue.toString()
            }

        }
    }

    /*
     * @return the image path to be used for the rank seal image
     *
     */
    private fun getRankSealImage(context: Context, model: D2SeasonPassModel): String? {
        // Returns null when there is no constants definition or it has no seal image set.
        // Otherwise it returns one of four paths: an owned pass with prestige earned gets the
        // premium prestige path, and a pass that is not owned and has no prestige gets the plain
        // path.
        val db = BnetApp.get(context).assetManager.worldDatabase()
        val constantsDef = db.getAllDestinyGlobalConstantsDefinition
        // Only the first constants definition is read.
        if (constantsDef?.firstOrNull() != null) {
            val images = constantsDef.firstOrNull()?.destinyRewardPassRankSealImages
            if (images == null) return null

            val hasEarnedPrestige = model.hasPrestigeSealEarned()

            if (model.isOwned) { // is premium (has paid $ for season pass)
                return if (hasEarnedPrestige) {
                    images.rewardPassRankSealPremiumPrestigeImagePath
                } else {
                    images.rewardPassRankSealPremiumImagePath
                }
            } else { // is free track.
                return if (hasEarnedPrestige) {
                    images.rewardPassRankSealPrestigeImagePath
                } else {
                    images.rewardPassRankSealImagePath
                }
            }
        }
        return null
    }
}
