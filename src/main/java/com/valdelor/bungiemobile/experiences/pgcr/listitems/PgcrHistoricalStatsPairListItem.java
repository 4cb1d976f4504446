/*
 * Shows two historical stats side by side and reports taps on either one to a listener. The item
 * stores the pair as its data, and on each bind it fills the holder and then gives it the
 * listener. The holder maps each stat view to the stat it shows, and a click looks the tapped view
 * up in that map. As a result, only views showing a stat that has a basic value forward clicks.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * A list item showing a pair of historical stats
 */
public class PgcrHistoricalStatsPairListItem extends AdapterChildItem<Pair<DataHistoricalStat, DataHistoricalStat>, PgcrHistoricalStatsPairListItem.ViewHolder> {

    public interface Listener {
        void onStatsHomeHistoricalStatsSelectedStat(DataHistoricalStat historicalStat);
    }

    public static class ViewHolder extends ItemViewHolder implements View.OnClickListener {

        @BindView(R.id.STATS_HOME_stats_home_item_layout_character_inventory_view)
        StatsHistoricalStatView m_historicalStatView0;

        @BindView(R.id.STATS_HOME_stats_home_item_layout_lore_view)
        StatsHistoricalStatView m_historicalStatView1;

        private Listener m_listener;
        /**
         * Rebuilt on every populate; a view appears here only when both its stat and that stat's
         * basic value are non-null.
         */
        private Map<View, DataHistoricalStat> m_viewToStat = new HashMap<>();

        public ViewHolder(final View root) {
            super(root);
        }

        public void populate(DataHistoricalStat stat0, DataHistoricalStat stat1) {
            // Clearing first stops a recycled holder from reporting a stat from an earlier
            // binding.
            m_viewToStat.clear();

            populateIndividualStat(stat0, m_historicalStatView0);
            populateIndividualStat(stat1, m_historicalStatView1);
        }

        private void populateIndividualStat(DataHistoricalStat stat, StatsHistoricalStatView historicalStatView) {
            BnetDestinyHistoricalStatsDefinition statDefinition = null;
            String valueText = null;

            if (stat != null) {
                if (stat.getStatsBasicValue() != null) {
                    // A stat without a basic value is treated like a missing stat: the view gets a
                    // null definition and null text, and no map entry.
                    statDefinition = stat.getStatsDefinition();
                    valueText = stat.getStatsBasicValue().displayValue;
                    m_viewToStat.put(historicalStatView, stat);
                }
            }

            historicalStatView.setStatDefinition(statDefinition);
            historicalStatView.setValueText(valueText);
            // The click listener is attached even to empty views; onClick then finds no mapped
            // stat and does nothing.
            historicalStatView.setOnClickListener(this);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.pgcr_historical_stats_pair_list_item;
        }

        public void setListener(Listener listener) {
            m_listener = listener;
        }

        @Override
        public void onClick(View v) {
            DataHistoricalStat stat = m_viewToStat.get(v);

            if (m_listener != null && stat != null) {
                m_listener.onStatsHomeHistoricalStatsSelectedStat(stat);
            }
        }
    }

    private PgcrHistoricalStatsPairListItem.Listener m_listener;

    public PgcrHistoricalStatsPairListItem(DataHistoricalStat stat0, DataHistoricalStat stat1, PgcrHistoricalStatsPairListItem.Listener listener) {
        // Either stat may be null, and the holder then shows an empty view for it.
        super(new Pair<>(stat0, stat1));

        m_listener = listener;
    }

    @Override
    public int getLayoutId() {
        return PgcrHistoricalStatsPairListItem.ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public PgcrHistoricalStatsPairListItem.ViewHolder createViewHolder(View view) {
        return new PgcrHistoricalStatsPairListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(PgcrHistoricalStatsPairListItem.ViewHolder holder) {
        Pair<DataHistoricalStat, DataHistoricalStat> stats = getData();

        holder.populate(stats.first, stats.second);
        // The listener is set after populate, but onClick reads m_listener only when a tap
        // happens, so this order does not affect taps; with a null listener, taps are ignored.
        holder.setListener(m_listener);
    }
}
