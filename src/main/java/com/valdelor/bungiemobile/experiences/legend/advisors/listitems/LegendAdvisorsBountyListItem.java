/*
 * Wraps one bounty from the advisors model as a child row of a sectioned list. Inflating the
 * layout, creating the view holder and filling it are all delegated to
 * LegendAdvisorsBountyViewHolder, so this item only supplies its stored Bounty through getData.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsModel;
import com.valdelor.bungiemobile.experiences.legend.advisors.viewholders.LegendAdvisorsBountyViewHolder;

public class LegendAdvisorsBountyListItem extends ListViewChildItem<LegendAdvisorsModel.Bounty, LegendAdvisorsBountyViewHolder> {

    public LegendAdvisorsBountyListItem(LegendAdvisorsModel.Bounty data) {
        super(data);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return LegendAdvisorsBountyViewHolder.inflateDefaultView(inflater, parent);
    }

    @Override
    public void populateView(View view, LegendAdvisorsBountyViewHolder viewHolder) {
        // Passes the stored bounty straight to the holder, so any null handling is left to
        // populate.
        LegendAdvisorsModel.Bounty bounty = getData();
        viewHolder.populate(bounty);
    }

    @Override
    public LegendAdvisorsBountyViewHolder createViewHolder(View view) {
        return new LegendAdvisorsBountyViewHolder(view);
    }

}
