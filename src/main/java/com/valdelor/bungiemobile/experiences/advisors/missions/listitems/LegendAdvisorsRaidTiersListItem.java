/*
 * Describes a row that cannot be selected, holds a list of raid tiers and displays the raid tiers
 * layout. The adapter reads getLayoutId, builds the holder from the inflated view and then calls
 * onBindView.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.model.AdvisorsMissionsPageModel;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;

import java.util.List;

public class LegendAdvisorsRaidTiersListItem extends AdapterChildItem<List<AdvisorsMissionsPageModel.RaidTier>, LegendAdvisorsRaidTiersListItem.ViewHolder> {
    public LegendAdvisorsRaidTiersListItem(List<AdvisorsMissionsPageModel.RaidTier> raidTiers) {
        super(raidTiers);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Binding changes no view, so the row shows the layout exactly as it was inflated.
     */
    @Override
    public void onBindView(ViewHolder viewHolder) {
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    /**
     * Returning false marks the row as not selectable, as in the other advisor rows.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class ViewHolder extends com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.legend_advisors_raid_tiers_item;
        }
    }
}
