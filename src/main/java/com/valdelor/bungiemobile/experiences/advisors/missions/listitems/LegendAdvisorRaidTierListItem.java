/*
 * Turns one raid tier model into a list row that reports itself disabled. The sectioned adapter
 * takes the layout id and creates the holder from the inflated view. onBindView then hands the
 * tier to the holder, whose populate sets a title built from the tier's difficulty and level and
 * feeds the completed and total step counts to the progress view.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.model.AdvisorsMissionsPageModel;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsRaidTierProgressView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.utilities.bnetdata.ActivityDifficulty;

public class LegendAdvisorRaidTierListItem extends AdapterChildItem<AdvisorsMissionsPageModel.RaidTier, LegendAdvisorRaidTierListItem.ViewHolder> {
    public LegendAdvisorRaidTierListItem(AdvisorsMissionsPageModel.RaidTier data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        AdvisorsMissionsPageModel.RaidTier raid = getData();

        viewHolder.populate(raid);
    }

    @Override
    public boolean isEnabled() {
        // Reports the row as disabled to the adapter, so the tier is shown for display only.
        return false;
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() { return R.layout.legend_advisors_raid_tier_item; }

        /**
         * Expects the injected fields to be set and the raid and its difficulty to be non-null,
         * since all are dereferenced without checks.
         */
        public void populate(AdvisorsMissionsPageModel.RaidTier raid) {

            final Context context = m_titleTextView.getContext();
            // Without a context only the title is skipped; the progress view below is still
            // filled.
            if (context != null) {
                ActivityDifficulty activityDifficulty = raid.getActivityDifficulty();
                int activityDifficultyResId = activityDifficulty.getTextResIdWithLevelFormat();
                final int activityLevel = raid.getActivityLevel();
                // The difficulty supplies a format string resource, and the activity level is
                // passed as its single format argument.
                final String name = context.getString(activityDifficultyResId, activityLevel);
                m_titleTextView.setText(name);
            }

            int stepsCompleted = raid.getStepsComplete();
            int stepsTotal = raid.getStepsTotal();
            // The raw counts are passed through unchanged; any ratio or clamping is left to the
            // progress view.
            m_progressView.populate(stepsCompleted, stepsTotal);
        }

        @InjectView(R.id.ADVISORS_RAID_TIER_ITEM_title) TextView m_titleTextView;
        @InjectView(R.id.ADVISORS_RAID_TIER_ITEM_progress_view) LegendAdvisorsRaidTierProgressView m_progressView;

    }
}
