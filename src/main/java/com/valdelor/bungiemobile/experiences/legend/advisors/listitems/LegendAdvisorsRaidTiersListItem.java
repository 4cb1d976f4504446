/*
 * A list row that shows up to three raid tiers from a list of BnetDestinyAdvisorRaidTier. The item
 * inflates the row layout through ViewHolder.inflateDefaultView and wraps it in a ViewHolder whose
 * fields are bound by the @InjectView annotations. populateView then hands the item's data list to
 * ViewHolder.populate, which maps tier i onto slot i. Every instance reports itself as not
 * enabled, whatever its data.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.views.LegendAdvisorsRaidTierProgressView;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;

import java.util.List;

public class LegendAdvisorsRaidTiersListItem extends ListViewChildItem<List<BnetDestinyAdvisorRaidTier>, LegendAdvisorsRaidTiersListItem.ViewHolder> {
    public LegendAdvisorsRaidTiersListItem(List<BnetDestinyAdvisorRaidTier> data) {
        super(data);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        return ViewHolder.inflateDefaultView(inflater, viewGroup);
    }

    @Override
    public void populateView(View view, ViewHolder vh) {
        List<BnetDestinyAdvisorRaidTier> data = this.getData();
        vh.populate(data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    //
    // ViewHolder
    //
    public static class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.LEGEND_ADVISORS_RAID_TIERS_tier0) View                                    m_tier0;
        @InjectView(R.id.LEGEND_ADVISORS_RAID_TIERS_tier1) View                                    m_tier1;
        @InjectView(R.id.LEGEND_ADVISORS_RAID_TIERS_tier2) View                                    m_tier2;
        @InjectView(R.id.LEGEND_ADVISORS_RAID_TIERS_tier0_progress_view) LegendAdvisorsRaidTierProgressView m_tier0ProgressView;
        @InjectView(R.id.LEGEND_ADVISORS_RAID_TIERS_tier1_progress_view) LegendAdvisorsRaidTierProgressView m_tier1ProgressView;
        @InjectView(R.id.LEGEND_ADVISORS_RAID_TIERS_tier2_progress_view) LegendAdvisorsRaidTierProgressView m_tier2ProgressView;

        public ViewHolder(View root) {
            super(root);
        }

        /**
         * Slots are matched by index. With two tiers, slots 0 and 1 are shown and populated, while
         * slot 2 is set INVISIBLE. A null list counts as size 0, which hides all three slots.
         * Tiers beyond the third are ignored, because the loop runs only over the three slots.
         */
        public void populate(List<BnetDestinyAdvisorRaidTier> raidTiers) {
            int size = (raidTiers == null) ? 0 : raidTiers.size();

            final View[] views = {
                    m_tier0,
                    m_tier1,
                    m_tier2, };
            final LegendAdvisorsRaidTierProgressView[] viewProgressViews = {
                    m_tier0ProgressView,
                    m_tier1ProgressView,
                    m_tier2ProgressView, };

            for (int i = 0; i < views.length; i++) {
                final boolean isEnabled = i < size;
                // INVISIBLE is used rather than GONE, so a hidden slot keeps its space in the
                // layout and the shown tiers stay in their positions.
                final int visibility    = isEnabled ? View.VISIBLE : View.INVISIBLE;
                final View view         = views[i];

                view.setVisibility(visibility);

                if (isEnabled && raidTiers != null) {
                    final BnetDestinyAdvisorRaidTier raidTier = raidTiers.get(i);
                    final LegendAdvisorsRaidTierProgressView progressView = viewProgressViews[i];

                    // A hidden slot's progress view is not populated, so it keeps whatever it was
                    // last given.
                    progressView.populate(raidTier);
                }
            }
        }

        //
        // Helpers
        //
        public static View inflateDefaultView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout params, and the returned view
            // is not yet added to it.
            return inflater.inflate(R.layout.legend_advisors_raid_tiers_item, parent, false);
        }
    }
}
