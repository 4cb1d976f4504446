/*
 * Builds one sectioned-list row that shows two stats side by side, each as a title over a value.
 * The item keeps the all-time stat model as its data, plus the stat picked for each column.
 * getView inflates the block layout, createViewHolder wraps that view, and populateView hands the
 * model and both stats to the holder. The holder's populate asks the model for each stat's name
 * and display value and writes them into the matching pair of text views.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

/**
 * A list item showing a two-column block of stats.
 */
public class StatsModeOverviewBlockListItem extends ListViewChildItem<AllTimeStat, StatsModeOverviewBlockListItem.ViewHolder> {

    //******************************************************************************************************************
    // Member variables
    //******************************************************************************************************************
    private DestinyHistoricalStat m_leftStat;
    /**
     * Either stat may be null, and the matching column is then left as it is when the row is
     * filled.
     */
    private DestinyHistoricalStat m_rightStat;

    //******************************************************************************************************************
    // Methods
    //******************************************************************************************************************
    public StatsModeOverviewBlockListItem(AllTimeStat data, DestinyHistoricalStat leftStat, DestinyHistoricalStat rightStat) {
        // The model passed here is what getData returns later, and it resolves both stats.
        super(data);

        m_leftStat = leftStat;
        m_rightStat = rightStat;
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
        AllTimeStat allTimeStat = getData();
        // The stored stats are passed on every fill, so each binding of this item shows the same
        // two columns.
        viewHolder.populate(allTimeStat, m_leftStat, m_rightStat);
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
         * Each field carries an id from the block layout; the injector class fills these fields
         * and resets them to null.
         */
        @InjectView(R.id.STATSMODE_block_left_title) public TextView m_leftTitleView;
        @InjectView(R.id.STATSMODE_block_left_value) public TextView m_leftValueView;

        @InjectView(R.id.STATSMODE_block_right_title) public TextView m_rightTitleView;
        @InjectView(R.id.STATSMODE_block_right_value) public TextView m_rightValueView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Fill in values.
         * @param allTimeStat
         *            All Time Stat model
         * @param leftStat
         *            The historical stat data for the intended left cell, null to leave the cell unchanged
         * @param rightStat
         *            The historical stat data for the intended right cell, null to leave the cell unchanged
         */
        public void populate(AllTimeStat allTimeStat, DestinyHistoricalStat leftStat, DestinyHistoricalStat rightStat) {

            // Set left data
            if (leftStat != null) {

                // allTimeStat is only dereferenced inside a null check on a stat, so it may be
                // null only when both stats are null.
                String statName = allTimeStat.getStatName(leftStat);
                String statValue = allTimeStat.getStatDisplayValue(leftStat);

                // TextUtils.isEmpty is true for both null and an empty string, so a stat whose
                // display value is null or "" shows "-" rather than a blank cell.
                if (TextUtils.isEmpty(statValue)) {
                    statValue = "-";
                }

                // The name is not defaulted: a null name sets empty text on the title while the
                // value still shows.
                m_leftTitleView.setText(statName);
                m_leftValueView.setText(statValue);
            }

            // Set right data
            if (rightStat != null) {

                // Same steps as the left column, using the right pair of views.
                String statName = allTimeStat.getStatName(rightStat);
                String statValue = allTimeStat.getStatDisplayValue(rightStat);

                if (TextUtils.isEmpty(statValue)) {
                    statValue = "-";
                }

                m_rightTitleView.setText(statName);
                m_rightValueView.setText(statValue);
            }
        }

        /**
         * Inflates the default layout for this view holder.
         * @param layoutInflater
         * @param parent
         *            The parent ViewGroup to inflate the View in
         * @return The View holds views within ViewHolder
         */
        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            // Passing false gives the new view the parent's layout parameters without adding it to
            // the parent, which is left to the caller.
            return layoutInflater.inflate(R.layout.stats_mode_overview_block, parent, false);
        }
    }

}
