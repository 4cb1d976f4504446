/*
 * Shows up to three heroic strike tiers in one row that cannot be selected, each as a slot whose
 * progress bar is full or empty. The item holds the tier list. The adapter gets the layout id,
 * creates the holder from the inflated view, and then onBindView hands the list to
 * ViewHolder.populate. populate maps list indexes 0 to 2 onto the three fixed slots.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsRaidTierProgressView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrikeTier;

import java.util.List;

public class LegendAdvisorsHeroicStrikeTiersListItem extends AdapterChildItem<List<BnetDestinyAdvisorHeroicStrikeTier>, LegendAdvisorsHeroicStrikeTiersListItem.ViewHolder> {
    public LegendAdvisorsHeroicStrikeTiersListItem(List<BnetDestinyAdvisorHeroicStrikeTier> raidTiers) {
        super(raidTiers);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        List<BnetDestinyAdvisorHeroicStrikeTier> raidTiers = getData();
        viewHolder.populate(raidTiers);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    /**
     * Returning false marks the row as not selectable.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class ViewHolder extends com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder {

        @InjectView(R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier0)
        View m_tier0;
        @InjectView(R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier0_progress_view)
        LegendAdvisorsRaidTierProgressView m_tier0ProgressView;
        @InjectView(R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier1)
        View m_tier1;
        @InjectView(R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier1_progress_view)
        LegendAdvisorsRaidTierProgressView m_tier1ProgressView;
        @InjectView(R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier2)
        View m_tier2;
        @InjectView(R.id.LEGEND_ADVISORS_HEROIC_STRIKE_TIERS_tier2_progress_view)
        LegendAdvisorsRaidTierProgressView m_tier2ProgressView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * A slot is shown when the list has an entry at its index and hidden otherwise, and
         * entries past the third are ignored. For a list of two tiers with only the first
         * completed, slot 0 shows 1 of 1, slot 1 shows 0 of 1, and slot 2 turns invisible. A null
         * list counts as empty and hides all three slots.
         */
        public void populate(List<BnetDestinyAdvisorHeroicStrikeTier> heroicStrikeTiers) {
            final int numRaidTiers = heroicStrikeTiers == null ? 0 : heroicStrikeTiers.size();
            final View[] views = new View[]{m_tier0, m_tier1, m_tier2};
            final LegendAdvisorsRaidTierProgressView[] progressViews = new LegendAdvisorsRaidTierProgressView[]{m_tier0ProgressView, m_tier1ProgressView, m_tier2ProgressView};
            for (int ix = 0; ix < views.length; ++ix) {
                final boolean tierExist = ix < numRaidTiers;
                // INVISIBLE rather than GONE keeps the space of a missing slot, so the tiers that
                // exist stay in their fixed positions.
                final int tierExistVis = tierExist ? View.VISIBLE : View.INVISIBLE;

                final View view = views[ix];
                view.setVisibility(tierExistVis);

                // The progress view of a hidden slot is not updated here.
                if (tierExist && heroicStrikeTiers != null) {
                    final BnetDestinyAdvisorHeroicStrikeTier heroicStrikeTier = heroicStrikeTiers.get(ix);
                    final LegendAdvisorsRaidTierProgressView progressView = progressViews[ix];
                    // A null tier or a null isCompleted flag counts as not completed.
                    final boolean completed = heroicStrikeTier != null && heroicStrikeTier.isCompleted != null && heroicStrikeTier.isCompleted;
                    progressView.populate(completed ? 1 : 0, 1);
                }
            }
        }

        public static int getDefaultLayoutResId() {
            return R.layout.legend_advisors_heroic_strike_tiers_item;
        }
    }
}
