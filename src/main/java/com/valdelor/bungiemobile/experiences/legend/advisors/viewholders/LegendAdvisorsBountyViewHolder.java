/*
 * View holder for a bounty row in the advisors list. inflateDefaultView builds the row from the
 * bounty layout, and the constructor passes that view to the ListViewItem.ViewHolder base.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsModel;

public class LegendAdvisorsBountyViewHolder extends ListViewItem.ViewHolder {
    public LegendAdvisorsBountyViewHolder(View itemLayout) {
        super(itemLayout);
    }

    public void populate(LegendAdvisorsModel.Bounty bounty) {
    }

    /**
     * Because attachToRoot is false, root only supplies layout parameters and the caller adds the
     * row.
     */
    public static View inflateDefaultView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.legend_advisors_bounty_item, root, false);
    }
}
