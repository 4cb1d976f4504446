/*
 * A list row that summarises a player's all-time stats across activity modes, with one stat
 * category highlighted. The item holds a StatsOverview and the selected category, and on bind
 * hands both to its view holder. The holder writes the summed entered, kills and time-played
 * totals into three text views and colours the text for the selected category. It then draws a pie
 * chart where each mode gets a slice sized by its share of that category's total. The pie chart
 * routine is static, so it can be used without a holder.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.AllTimeStat;
import com.valdelor.bungiemobile.experiences.stats.overview.misc.StatsOverview;
import com.valdelor.bungiemobile.experiences.stats.overview.view.LegendStatsOverviewPieChart;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.Collection;
import java.util.Map;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class StatsAllModesSelectorListItem extends AdapterChildItem<StatsOverview, StatsAllModesSelectorListItem.SelectorViewHolder> {

    /**
     * Chooses both the highlighted text view and the value each pie slice is sized by.
     */
    private BnetDestinyStatsCategoryType m_statsCategoryType;

    /**
     * Constructor
     */
    public StatsAllModesSelectorListItem(StatsOverview itemToDisplay, BnetDestinyStatsCategoryType statsCategoryType) {
        super(itemToDisplay);
        m_statsCategoryType = statsCategoryType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stats_all_modes_selector_list_item;
    }

    @Override
    public SelectorViewHolder createViewHolder(View view) {
        return new SelectorViewHolder(view);
    }

    @Override
    public void onBindView(SelectorViewHolder holder) {
        StatsOverview statsOverview = getData();
        // Rebuilds all text and the chart on every bind, so a recycled holder shows nothing left
        // over from its last row.
        holder.populate(statsOverview, m_statsCategoryType);
    }

    /**
     * Maps a stats category to the matching historical stat and reads it from one mode's stats.
     * Any category other than Kills, Entered or TimePlayed yields 0, so that mode adds nothing to
     * the chart.
     */
    private static double getValueInAllTimeStat(AllTimeStat existingStat, BnetDestinyStatsCategoryType category) {
        double value = 0f;

        final DestinyHistoricalStat historicalStatType;
        switch (category) {
            case Kills:
                historicalStatType = DestinyHistoricalStat.Kills;
                value = existingStat.getStatValue(historicalStatType);
                break;
            case Entered:
                historicalStatType = DestinyHistoricalStat.ActivitiesEntered;
                value = existingStat.getStatValue(historicalStatType);
                break;
            case TimePlayed:
                historicalStatType = DestinyHistoricalStat.TimePlayed;
                value = existingStat.getStatValue(historicalStatType);
                break;
        }

        return value;
    }

    /**
     * Populates the {@link LegendStatsOverviewPieChart} with the supplied {@link AllTimeStat}, for a given {@link BnetDestinyStatsCategoryType}.
     */
    public static void populatePieChart(Context context, LegendStatsOverviewPieChart pieChart, StatsOverview statsOverview, BnetDestinyStatsCategoryType category) {
        Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats = statsOverview.m_allTimeStats;

        // clear pie chart
        pieChart.clear();

        // The first pass finds the sum and the largest single value. The second pass needs the sum
        // to work out fractions and the largest value to pick the highlight colour.
        final double total, max;
        {
            double total_ = 0.0;
            double max_ = 0.0;

            Collection<AllTimeStat> allStats = allTimeStats.values();
            for (AllTimeStat currentStat : allStats) {
                double value = getValueInAllTimeStat(currentStat, category);
                total_ += value;
                max_ = Math.max(max_, value);
            }

            total = total_;
            max = max_;
        }
        // With a zero total (no modes, or every value 0) the chart stays empty, which also avoids
        // dividing by zero below.
        if (total != 0) {
            // populate chart with provided stats
            float currentTotal = 0;
            // Each slice starts where the last one ended, so the fractions add up to a full
            // circle. For example, kills of 30 and 10 give a total of 40, so the first slice
            // starts at 0 with 0.75 and the second starts at 0.75 with 0.25. Slice order follows
            // the map's iteration order.
            for (AllTimeStat currentStat : allTimeStats.values()) {
                double value = getValueInAllTimeStat(currentStat, category);
                float fractionValue = (float) (value / total);

                // Every mode whose value equals the largest one gets the highlight colour, so ties
                // produce more than one highlighted slice. In the example above only the 30-kill
                // slice is highlighted.
                int color = value == max ? R.color.STATS_ALL_MODES_bar_max : R.color.STATS_ALL_MODES_bar;
                pieChart.addSlice(context, color, currentTotal, fractionValue);
                currentTotal += fractionValue;
            }
        }
    }

    /**
     * View holder for the item
     */
    public static class SelectorViewHolder extends ItemViewHolder {

        /**
         * Logging tag
         */
        private static final String TAG = SelectorViewHolder.class.getSimpleName();

        @BindView(R.id.legend_stats_overview_pie_chart)
        LegendStatsOverviewPieChart m_pieChart;

        @BindView(R.id.pie_chart_games_value)
        TextView m_gamesTextView;

        @BindView(R.id.pie_chart_kills_value)
        TextView m_killsTextView;

        @BindView(R.id.pie_chart_time_played_value)
        TextView m_timePlayedTextView;

        /**
         * Resolved once per holder in the constructor, so binding does not look up the colours
         * again.
         */
        private int m_textViewSelectedColor;
        private int m_textViewDeselectedColor;

        /**
         * Taken from the item view and reused for strings and for drawing the chart.
         */
        private Context m_context;

        public SelectorViewHolder(View view) {
            super(view);

            m_context = view.getContext();
            Resources resources = m_context.getResources();
            m_textViewSelectedColor = resources.getColor(R.color.STATS_ALL_MODES_text_selected);
            // Uses the single-argument Resources.getColor, which resolves without a theme.
            m_textViewDeselectedColor = resources.getColor(R.color.STATS_ALL_MODES_text_deselected);
        }

        /**
         * Populates the text views with the {@link AllTimeStat}
         */
        private void populateTextViews(Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats, BnetDestinyStatsCategoryType category) {
            // generate stats by aggregating the values in individual statistics
            double entered = 0.0;
            double kills = 0.0;
            double timePlayed = 0.0;
            Collection<AllTimeStat> allStats = allTimeStats.values();
            // These totals cover every mode and do not depend on the selected category; only the
            // text colours do.
            for (AllTimeStat currentStat : allStats) {
                entered += currentStat.getStatValue(DestinyHistoricalStat.ActivitiesEntered);
                kills += currentStat.getStatValue(DestinyHistoricalStat.Kills);
                timePlayed += currentStat.getStatValue(DestinyHistoricalStat.TimePlayed);
            }

            // Totals are rounded to whole numbers and wrapped in spaces before the label is added,
            // so 12.6 kills shows as " 13 " followed by the kills label.
            String enteredString = " " + (int) Math.round(entered) + " ";
            String killsString = " " + (int) Math.round(kills) + " ";
            enteredString += m_context.getString(R.string.STATS_ALL_MODES_entered);
            killsString += m_context.getString(R.string.STATS_ALL_MODES_kills);
            m_gamesTextView.setText(enteredString);
            m_killsTextView.setText(killsString);

            // Prints days, hours and minutes with d, h and m suffixes, with a space only between
            // printed fields. It has no seconds field, so leftover seconds are not shown.
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendDays().appendSuffix("d").appendSeparatorIfFieldsAfter(" ")
                    .appendHours().appendSuffix("h").appendSeparatorIfFieldsAfter(" ")
                    .appendMinutes().appendSuffix("m")
                    .toFormatter();

            // The cast truncates the stat before it is scaled to milliseconds. For example, 3725.9
            // becomes 3725 and then 3,725,000 ms, which is 1 hour 2 minutes 5 seconds, and the 5
            // seconds are not printed.
            Period periodPlayed = new Period((long) timePlayed * 1000L);
            String periodPlayedString = periodPlayed.toString(formatter);
            m_timePlayedTextView.setText(periodPlayedString);

            // Every view starts with the deselected colour and the switch recolours at most one,
            // so a category outside the three cases leaves all three deselected.
            int killsColor = m_textViewDeselectedColor;
            int enteredColor = m_textViewDeselectedColor;
            int timePlayedColor = m_textViewDeselectedColor;

            switch (category) {
                case Kills:
                    killsColor = m_textViewSelectedColor;
                    break;
                case Entered:
                    enteredColor = m_textViewSelectedColor;
                    break;
                case TimePlayed:
                    timePlayedColor = m_textViewSelectedColor;
                    break;
            }

            m_killsTextView.setTextColor(killsColor);
            m_gamesTextView.setTextColor(enteredColor);
            m_timePlayedTextView.setTextColor(timePlayedColor);
        }

        /**
         * Populates the {@link TextView}s and the pie chart with the stats overview.
         */
        public void populate(StatsOverview statsOverview, BnetDestinyStatsCategoryType category) {
            Map<BnetDestinyActivityModeType, AllTimeStat> allTimeStats = statsOverview.m_allTimeStats;

            populateTextViews(allTimeStats, category);
            // The text views are filled before the chart, and both read the same map of all-time
            // stats.
            populatePieChart(m_context, m_pieChart, statsOverview, category);
        }
    }
}
