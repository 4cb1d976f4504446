/*
 * Builds one full-width list row showing a pie chart of stat values, a centre stat and a legend of
 * stat names. A Model collects stats through addStat and the centre stat through populateCenter.
 * onBindView hands the Model to ViewHolder.populate, which derives a value list and a title list
 * from the same stored stats and feeds them to the chart and the legend.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.pgcr.views.PgcrChartLegendView;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedPieChartView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

import java.util.ArrayList;
import java.util.List;

public class PgcrKillsPieChartListItem extends AdapterChildItem<PgcrKillsPieChartListItem.Model, PgcrKillsPieChartListItem.ViewHolder> {
    public PgcrKillsPieChartListItem(Model data) {
        super(data);
    }

    @Override public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override public void onBindView(ViewHolder viewHolder) {
        Model data = getData();
        viewHolder.populate(data);
    }

    @Override public float colSpan() {
        return 1.0f;
    }

    /**
     * Holds the stats in insertion order, and the chart slices and legend entries follow that
     * order.
     */
    public static class Model {
        private DataHistoricalStat m_centerHistoricalValue;
        private List<DataHistoricalStat> m_stats = new ArrayList<>();

        /**
         * Drops a stat whose basic value or its number is null, so such a stat never gets a slice
         * or a legend entry.
         */
        public void addStat(DataHistoricalStat stat) {
            if (stat.getStatsBasicValue() == null || stat.getStatsBasicValue().value == null) {
                return;
            }
            m_stats.add(stat);
        }

        public void populateCenter(DataHistoricalStat historicalStat) {
            m_centerHistoricalValue = historicalStat;
        }

        public DataHistoricalStat getCenterHistoricalStat() {
            return m_centerHistoricalValue;
        }

        /**
         * getValues and getTitles skip the same stats in the same order, so index i of one matches
         * index i of the other; changing one filter without the other would misalign the chart and
         * the legend.
         */
        public List<Float> getValues() {
            List<Float> values = new ArrayList<>();
            for (DataHistoricalStat stat : m_stats) {
                if (stat.getStatsBasicValue() == null || stat.getStatsBasicValue().value == null) {
                    continue;
                }
                float value = stat.getStatsBasicValue().value.floatValue();
                values.add(value);
            }
            return values;
        }
        public List<String> getTitles() {

            List<String> titles = new ArrayList<>();
            for (DataHistoricalStat stat : m_stats) {
                if (stat.getStatsBasicValue() == null || stat.getStatsBasicValue().value == null) {
                    continue;
                }

                BnetDestinyHistoricalStatsDefinition def = stat.getStatsDefinition();
                // A missing stat name becomes an empty title rather than null, which keeps the
                // title list the same length as the value list.
                titles.add(def.statName == null ? "" : def.statName);
            }
            return titles;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.pgcr_pie_chart) StatsTimePlayedPieChartView m_pieChart;
        @BindView(R.id.pgcr_stats_value_view) StatsHistoricalStatView m_statsValueView;
        @BindView(R.id.pgcr_chart_legend_view) PgcrChartLegendView m_legendView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void populate(Model model) {
            List<Float> values =model.getValues();

            // Only a strictly positive value counts, so an empty list, or one holding only zeros
            // or negatives, keeps allZero true.
            boolean allZero = true;
            for (Float f : values) {
                if (f > 0.0f) {
                    allZero = false;
                    break;
                }
            }
            if (!allZero) {
                m_pieChart.populate(values);
                m_pieChart.selectIndex(0);
            }
            else {
                // With nothing to show, a single slice of 1.0 fills the whole chart and no slice
                // is selected; for values [0, 0] the chart gets [1.0].
                final List<Float> singleValue = new ArrayList<>();
                singleValue.add(1.0f);
                m_pieChart.populate(singleValue);
            }

            DataHistoricalStat centerHistoricalStat = model.getCenterHistoricalStat();
            m_statsValueView.populate(centerHistoricalStat);

            List<String> titles = model.getTitles();

            m_legendView.populate(titles);
            // The legend is still rebuilt and its first entry selected even when the chart shows
            // the placeholder slice.
            m_legendView.selectIndex(0);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.pgcr_control_pie_chart_list_item;
        }
    }
}
