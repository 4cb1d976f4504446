/*
 * Builds the title row placed above a leaderboard, showing the name of the stat being ranked. The
 * item holds a historical stats definition as its data. populateView passes it to the holder,
 * which reads statName from it and writes that into the title view.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

/**
 * A list item showing the header for a leaderboard.
 */
public class StatsModeOverviewLeaderboardHeaderItem extends ListViewChildItem<BnetDestinyHistoricalStatsDefinition, StatsModeOverviewLeaderboardHeaderItem.ViewHolder> {

    //******************************************************************************************************************
    // Methods
    //******************************************************************************************************************
    public StatsModeOverviewLeaderboardHeaderItem(BnetDestinyHistoricalStatsDefinition data) {
        // The definition may be null; populate then clears the title instead of failing.
        super(data);
    }

    //******************************************************************************************************************
    // Setup
    //******************************************************************************************************************
    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        BnetDestinyHistoricalStatsDefinition statsDefinition = getData();
        // No null check here; the holder's populate handles a null definition.
        viewHolder.populate(statsDefinition);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    //******************************************************************************************************************
    // ViewHolder
    //******************************************************************************************************************
    public static class ViewHolder extends ListViewItem.ViewHolder {

        /**
         * Package-private, and set by the injector class in this package from the header layout.
         */
        @InjectView(R.id.STATS_MODE_OVERVIEW_LEADERBOARD_HEADER_title)
        TextView m_titleView;

        public ViewHolder(View view) {
            super(view);
        }

        public void populate(BnetDestinyHistoricalStatsDefinition historicalStatsDefinition) {
            String title = null;
            // Unlike the other rows, the title is always written. With a null definition or a null
            // statName the title stays null, and setText(null) leaves the view empty, so no text
            // from an earlier binding of this view remains.
            if (historicalStatsDefinition != null) {
                title = historicalStatsDefinition.statName;
            }
            m_titleView.setText(title);
        }

        /**
         * Inflates the default layout for this view holder.
         * @param layoutInflater
         * @param parent
         *            The parent ViewGroup to inflate the View in
         * @return The View holding views for this viewholder.
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false, so the parent only supplies layout parameters and the new
            // view is returned unattached.
            return layoutInflater.inflate(R.layout.stats_mode_overview_leaderboard_header_item, parent, false);
        }
    }

}
