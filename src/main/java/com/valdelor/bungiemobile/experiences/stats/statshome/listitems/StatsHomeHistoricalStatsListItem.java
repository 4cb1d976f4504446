/*
 * Shows two historical stats side by side in one adapter row and reports which one the user taps.
 * The item stores the left and right stats as a Pair, and onBindView hands them to the ViewHolder
 * before giving it the listener. The holder fills each stat view, maps each filled view to its
 * stat and registers itself as the click listener of both views. A tap is then resolved through
 * that map back to a stat and passed to the listener.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.R2;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * List Item that previews historical stats
 */
public class StatsHomeHistoricalStatsListItem extends AdapterChildItem<Pair<DataCalculatedHistoricalStat, DataCalculatedHistoricalStat>, StatsHomeHistoricalStatsListItem.ViewHolder> {

    //region Inner Classes

    public interface Listener {
        void onStatsHomeHistoricalStatsSelectedStat(DataCalculatedHistoricalStat stat);
    }

    public static class ViewHolder extends ItemViewHolder implements View.OnClickListener {

        //region Static Helpers

        public static int getDefaultLayoutResId() {
            return R.layout.full_list_item_stats_historical_stats;
        }

        //endregion

        public ViewHolder(View row) {
            super(row);
        }

        //region Views

        @BindView(R2.id.full_list_item_stats_historical_stats_left_stat)
        StatsHistoricalStatView m_historicalStatView0;
        @BindView(R2.id.full_list_item_stats_historical_stats_right_stat)
        StatsHistoricalStatView m_historicalStatView1;

        //endregion

        //region Listener

        private Listener m_listener;

        public void setListener(Listener listener) {
            m_listener = listener;
        }

        @Override
        public void onClick(View view) {

            // A view bound to a null stat has no map entry, so a tap on it yields null and is
            // ignored. Taps that arrive before setListener has been called are ignored too.
            DataCalculatedHistoricalStat stat = m_viewToStat.get(view);
            if(m_listener != null && stat != null)
                m_listener.onStatsHomeHistoricalStatsSelectedStat(stat);
        }

        //endregion

        //region Population


        private Map<View, DataCalculatedHistoricalStat> m_viewToStat = new HashMap<>();

        public void populate(DataCalculatedHistoricalStat leftStat, DataCalculatedHistoricalStat rightStat) {

            // Clearing first drops the entries from the previous bind, since a recycled holder may
            // now show different stats or none.
            m_viewToStat.clear();

            // Left
            populateIndividualStat(leftStat, m_historicalStatView0);

            // right
            populateIndividualStat(rightStat, m_historicalStatView1);
        }

        private void populateIndividualStat(DataCalculatedHistoricalStat stat, StatsHistoricalStatView statView) {

            // Both stay null when stat is null, so the view is blanked instead of keeping a
            // previous row's stat.
            BnetDestinyHistoricalStatsDefinition statsDefinition = null;
            String valueText = null;

            if(stat != null) {
                statsDefinition = stat.getStatsDefinition();

                int val = stat.getIntValue();
                // For example, an int value of 42 is shown as the text "42".
                valueText = String.valueOf(val);

                m_viewToStat.put(statView, stat);
            }

            statView.setStatDefinition(statsDefinition);
            statView.setValueText(valueText);
            // The click listener is set even for a null stat; onClick then finds no map entry for
            // this view.
            statView.setOnClickListener(this);
        }

        //endregion
    }

    //endregion

    public StatsHomeHistoricalStatsListItem(DataCalculatedHistoricalStat leftStat, DataCalculatedHistoricalStat rightStat, Listener listener) {
        super(new Pair<>(leftStat, rightStat));
        m_listener = listener;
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
    public void onBindView(ViewHolder vh) {
        Pair<DataCalculatedHistoricalStat, DataCalculatedHistoricalStat> model = getData();
        vh.populate(model.first, model.second);
        // The listener is applied after populate; it only affects later clicks, so this order does
        // not change what is shown.
        vh.setListener(m_listener);
    }

    //region Listener

    private Listener m_listener;

    //endregion
}
