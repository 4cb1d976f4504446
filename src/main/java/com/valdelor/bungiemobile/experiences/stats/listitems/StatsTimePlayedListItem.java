/*
 * Builds and shows a time-played card. Model sums the time-played stat for each activity mode,
 * keeps only modes with positive time, and sorts them largest first. ViewHolder draws those values
 * as a pie chart and an activities list, shows the total in the section header and shows the
 * selected mode's time in a text view. Model also holds the selected index: tapping the card
 * advances it cyclically and picking a list row sets it directly, and both routes end in
 * selectIndex so the chart, list and text stay in step. The item supplies the layout and the
 * holder, and passes its Model to populate on each bind.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeValue;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedActivitiesListView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedPieChartView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.HistoricalStatsValueCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatterBuilder;

public class StatsTimePlayedListItem extends AdapterChildItem<StatsTimePlayedListItem.Model, StatsTimePlayedListItem.ViewHolder> {
    public static class Model implements Comparator<ActivityModeTypeValue<Double>> {
        private static final String STAT_ID_TIME_PLAYED = DestinyHistoricalStat.TimePlayed.getStatId();

        /**
         * Walks every mode's stat collection once and drops modes whose summed time is zero or
         * negative, so indexes used elsewhere refer to the sorted, filtered list, not the input
         * order. An empty input leaves the list empty and the total at 0.
         */
        public Model(final Context context, final List<ActivityModeTypeValue<HistoricalStatsValueCollection>> allActivityStatsCollections) {
            m_noDataText = context.getString(R.string.No_data);
            m_totalTimePlayed = 0;
            m_maxTimePlayed = 0;
            for(final ActivityModeTypeValue<HistoricalStatsValueCollection> activityStatsCollection : allActivityStatsCollections) {
                final BnetDestinyActivityModeType activityModeType = activityStatsCollection.getActivityModeType();
                final HistoricalStatsValueCollection historicalStatsCollection = activityStatsCollection.getValue();

                final DataCalculatedHistoricalStat timePlayed = historicalStatsCollection.getSumWithDefinition(STAT_ID_TIME_PLAYED);
                final double timePlayedValue = timePlayed.getValue();
                if(timePlayedValue > 0) {
                    m_totalTimePlayed += timePlayedValue;
                    m_maxTimePlayed = Math.max(m_maxTimePlayed, timePlayedValue);
                    final ActivityModeTypeValue<Double> timePlayedEntry = new ActivityModeTypeValue<>(activityModeType, timePlayedValue);
                    m_timePlayed.add(timePlayedEntry);
                }
            }
            // With this Model as comparator the longest-played mode lands at index 0; times 300,
            // 1200 and 600 become 1200, 600, 300.
            Collections.sort(m_timePlayed, this);
        }

        public int getSelectedIndex() {
            return m_selectedIndex;
        }

        public boolean hasData() {
            return m_timePlayed.size() > 0;
        }

        /**
         * Advances and wraps: with 3 entries the index goes 0, 1, 2, 0. With no entries it stays
         * unchanged.
         */
        public int getNextSelectedIndex() {
            if(m_timePlayed.size() > 0) {
                m_selectedIndex += 1;
                m_selectedIndex %= m_timePlayed.size();
            }
            return m_selectedIndex;
        }

        /**
         * Out-of-range indexes are ignored, leaving the current selection as it was.
         */
        public void forceSelectedIndex(final int newIndex) {
            if(newIndex >= 0 && newIndex < m_timePlayed.size()) {
                m_selectedIndex = newIndex;
            }
        }

        public List<ActivityModeTypeValue<Double>> getTimePlayed() {
            return m_timePlayed;
        }

        /**
         * Any index outside the list, including 0 when the list is empty, yields the localized
         * no-data string.
         */
        public String getTimePlayedText(final int index) {
            final String timePlayedText;
            if(index >= 0 && index < m_timePlayed.size()) {
                final ActivityModeTypeValue<Double> timePlayed = m_timePlayed.get(index);
                final double timePlayedDouble = timePlayed.getValue();
                timePlayedText = getTimePlayedText(timePlayedDouble);
            } else {
                timePlayedText = m_noDataText;
            }
            return timePlayedText;
        }

        public String getTotalTimePlayedText() {
            return getTimePlayedText(m_totalTimePlayed);
        }

        /**
         * Values are taken as seconds, and the long cast drops any fraction before converting to
         * milliseconds. Normalizing to a day-time period carries overflow into larger units, and
         * seconds are never printed. Example: 90061 seconds is 90061000 ms, which normalizes to 1
         * day, 1 hour, 1 minute, 1 second and prints as "1d 1h 1m".
         */
        private static String getTimePlayedText(final double activityTimePlayed) {
            final PeriodFormatterBuilder formatterBuilder = new PeriodFormatterBuilder();
            formatterBuilder.appendDays().appendSuffix("d").appendSeparatorIfFieldsBefore(" ")
                            .appendHours().appendSuffix("h").appendSeparatorIfFieldsBefore(" ")
                            .appendMinutes().appendSuffix("m");

            final PeriodType periodType = PeriodType.dayTime();
            final long milliseconds = ((long)activityTimePlayed) * DateUtils.SECOND_IN_MILLIS;
            Period period = new Period(milliseconds, periodType);
            period = period.normalizedStandard(periodType);
            return period.toString(formatterBuilder.toFormatter());
        }

        @Override
        public int compare(final ActivityModeTypeValue<Double> lhs, final ActivityModeTypeValue<Double> rhs) {
            // Negating Double.compare orders values descending. Equal values return 0, and because
            // Collections.sort is stable they keep their input order.
            int compare = 0;
            final double leftValue = lhs.getValue();
            final double rightValue = rhs.getValue();
            if(leftValue != rightValue) {
                compare = Double.compare(leftValue, rightValue) * -1;
            }

            return compare;
        }

        /**
         * Returned directly by getTimePlayed, so callers see this live list rather than a copy
         * made here.
         */
        private List<ActivityModeTypeValue<Double>> m_timePlayed = new ArrayList<>();
        private int m_selectedIndex = 0;
        private final String m_noDataText;
        private double m_totalTimePlayed;

        @SuppressWarnings("unused")
        private double m_maxTimePlayed;
    }


    public static class ViewHolder extends ItemViewHolder implements View.OnClickListener, StatsTimePlayedActivitiesListView.Listener {
        @BindView(R.id.StatsTimePlayed_header)
        View m_headerView;

        private DefaultSectionHeaderItem.ViewHolder m_headerViewHolder;

        @BindView(R.id.StatsTimePlayed_pieChart)
        StatsTimePlayedPieChartView m_pieChart;

        @BindView(R.id.StatsTimePlayed_timePlayed)
        TextView m_timePlayedTextView;

        @BindView(R.id.StatsTimePlayed_activitiesList)
        StatsTimePlayedActivitiesListView m_activitiesList;

        private Model m_model;

        public ViewHolder(final View view) {
            super(view);

            view.setOnClickListener(this);

            // The header is disabled and wrapped in the shared section-header holder, which gets a
            // fixed title here and the total time as its detail in populate.
            m_headerView.setEnabled(false);
            m_headerViewHolder = new DefaultSectionHeaderItem.ViewHolder(m_headerView);
            m_headerViewHolder.setTitleResId(R.string.StatsTimePlayedListItem_headerText);

            m_activitiesList.setListener(this);
        }

        /**
         * m_model is set first because selectIndex and the no-data branch read it. The chart is
         * cleared before refilling so nothing from an earlier populate stays.
         */
        public void populate(final Model model) {
            m_model = model;

            m_activitiesList.populate(model);

            m_pieChart.clear();

            final String totalTimePlayedText = model.getTotalTimePlayedText();
            m_headerViewHolder.setDetail(totalTimePlayedText);

            if(model.hasData()) {
                final List<ActivityModeTypeValue<Double>> allTimePlayed = model.getTimePlayed();
                // The chart takes floats, so each double is narrowed. The values keep the model's
                // sorted order, so chart indexes match model indexes.
                final List<Float> allTimePlayedValues = new ArrayList<>();
                for(ActivityModeTypeValue<Double> entry : allTimePlayed) {
                    final double timePlayedValue = entry.getValue();
                    allTimePlayedValues.add((float)timePlayedValue);
                }
                m_pieChart.populate(allTimePlayedValues);
                final int selectedIndex = model.getSelectedIndex();
                // Reapplies the selection stored in the model, so binding the same model again
                // keeps what was selected.
                selectIndex(selectedIndex);
            } else {
                m_pieChart.setNoData();
                // With an empty list, index 0 is out of range, so this shows the no-data text.
                final String timePlayedText = m_model.getTimePlayedText(0);
                m_timePlayedTextView.setText(timePlayedText);
            }
        }

        /**
         * The one place that pushes a selection to the chart, the list and the text. It does
         * nothing before populate or when there is no data.
         */
        private void selectIndex(final int selectedIndex) {
            if(m_model != null && m_model.hasData()) {
                m_pieChart.selectIndex(selectedIndex);
                m_activitiesList.selectIndex(selectedIndex);

                final String timePlayedText = m_model.getTimePlayedText(selectedIndex);
                m_timePlayedTextView.setText(timePlayedText);
            }
        }

        public static int getDefaultLayoutResId() {
            return R.layout.stats_time_played_listitem;
        }

        @Override
        public void onClick(final View view) {
            if(m_model != null) {
                final int selectedIndex = m_model.getNextSelectedIndex();
                selectIndex(selectedIndex);
            }
        }

        @Override
        public void onTimePlayedActivitiesListViewItemSelected(final int index) {
            if(m_model != null) {
                m_model.forceSelectedIndex(index);
                selectIndex(index);
            }
        }
    }

    public StatsTimePlayedListItem(final Model data) {
        super(data);
    }

    @Override
    public float colSpan()
    {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public StatsTimePlayedListItem.ViewHolder createViewHolder(final View view) {
        return new StatsTimePlayedListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder viewHolder) {
        final StatsTimePlayedListItem.Model item = getData();

        viewHolder.populate(item);
    }
}
