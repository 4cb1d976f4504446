/*
 * Builds the header of a reward pass from a season model. It finds the season pass whose hash
 * equals selectedPassHash, loads that pass's theme background and the seal image, shows the pass
 * rank, and writes a days-and-hours countdown to the pass end date. The pass model comes from
 * data.seasonPassModels, while the end date comes from a separate reference list,
 * seasonDefinition.seasonPassList, matched on the same hash. If no pass model matches, nothing is
 * bound and the views keep their earlier content.
 */
package com.valdelor.bungiemobile.experiences.seasons

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours

class RewardPassHeaderItem (data: D2SeasonModel, private val selectedPassHash: Long, private val sealImagePath: String?, private val context: Context) : AdapterChildItem<D2SeasonModel, RewardPassHeaderItem.ViewHolder>(data) {
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    private val defaultTitleSizeDimen = R.dimen.text_medium

    class ViewHolder (itemView: View) : ItemViewHolder(itemView) {
        val backgroundImageView: LoaderImageView by bindView(R.id.REWARD_PASS_background_image_view)

        val rankBackgroundImageView: LoaderImageView by bindView(R.id.REWARD_PASS_rank_background_image_view)

        val rankText: TextView by bindView(R.id.REWARD_PASS_rank_number_text_view)

        val passEndsText: TextView by bindView(R.id.REWARD_PASS_end_text_view)

        private val parentView: FrameLayout by bindView(R.id.PARENT_view)
    }

    override fun onBindView(viewHolder: ViewHolder) {

        val seasonPassForSelectedPassHash = (data as D2SeasonModel).seasonPassModels.firstOrNull { model -> model.seasonPassHash == selectedPassHash }

        seasonPassForSelectedPassHash?.let { seasonPass  ->
            val backgroundImagePath: String? = seasonPass.seasonPassDefinition.images?.themeBackgroundImagePath
            // displayRank is simply the seal image path, and it feeds the rank background image
            // rather than the rank text.
            val displayRank = sealImagePath

            // TextUtils.isEmpty treats null and "" alike, so either value skips the image load.
            if(!TextUtils.isEmpty(backgroundImagePath)) {
                viewHolder.backgroundImageView.loadImage(backgroundImagePath)
                // The background is dimmed to 55% opacity, and only when a background image is
                // loaded.
                viewHolder.backgroundImageView.alpha = 0.55f
            }

            if(!TextUtils.isEmpty(displayRank)) {
                viewHolder.rankBackgroundImageView.loadImage(displayRank)
            }

            viewHolder.rankText.text = seasonPass.rankValue.toString()

            (data as D2SeasonModel).seasonDefinition.seasonPassList?.let {
                seasonPassList ->
                val seasonPassReference = seasonPassList.firstOrNull { reference -> reference.seasonPassHash == selectedPassHash}
                // A missing reference or a null end date leaves passEndsText untouched.
                seasonPassReference?.seasonPassEndDate?.let { seasonPassEndDate ->
                    if(seasonPassEndDate.isAfterNow()) {
                        val now = DateTime.now()
                        val days = Days.daysBetween(now, seasonPassEndDate).days
                        // Whole days are taken off the end date first, so this counts only the
                        // leftover hours. For example, now 10:00 and an end three days later at
                        // 15:30 gives days 3, and 10:00 to 15:30 on the same day gives hours 5.
                        val hours = Hours.hoursBetween(now, seasonPassEndDate.minusDays(days)).hours

                        // The counts 0 and 1 get their own strings, and any other count is
                        // inserted into the formatted plural string. The hours below follow the
                        // same rule.
                        val daysString: String = if (days == 0) {
                            context.getString(R.string.SEASONS_season_ends_0_days)
                        } else if (days == 1) {
                            context.getString(R.string.SEASONS_season_ends_1_day)
                        } else {
                            context.getString(R.string.SEASONS_season_ends_x_days, days)
                        }
                        // Both parts are upper-cased with the device locale before they go into
                        // the all-caps format string.
                        val daysStringUppercase = daysString.uppercase(Locale.getDefault())

                        val hoursString: String = if (hours == 0) {
                            context.getString(R.string.SEASONS_season_ends_0_hours)
                        } else if (hours == 1) {
                            context.getString(R.string.SEASONS_season_ends_1_hour)
                        } else {
                            context.getString(R.string.SEASONS_season_ends_x_hours, hours)
                        }

                        val hoursStringUppercase = hoursString.uppercase(Locale.getDefault())

                        val suffix: String = context.getString(R.string.SEASONS_pass_ends_days_hours_format_all_caps, daysStringUppercase, hoursStringUppercase)

                        if(!TextUtils.isEmpty(suffix)) {
                            viewHolder.passEndsText.text = suffix
                        }
                    }
                }
            }
        }
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.reward_pass_header_item
    }
}
