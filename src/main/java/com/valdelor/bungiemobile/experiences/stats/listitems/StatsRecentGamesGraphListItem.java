/*
 * Builds a section row that plots k/d ratios of recent games and prints their average, their best
 * value and an all-time ratio. Callers fill a Model with DataSets. Each DataSet turns up to five
 * historical stats period groups into graph points and formatted texts. The first DataSet added
 * becomes the current one. On bind the item hands its Model to the ViewHolder, which makes one tab
 * per DataSet and renders the current one. Clicks and tab taps change the current DataSet inside
 * that same Model, so the choice is kept in the data rather than in the views.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsRecentGamesGraphView;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row with a k/d graph over recent games, plus average, high and all-time texts. Row clicks
 * cycle through the data sets held in its model, and tabs pick one directly.
 */
public class StatsRecentGamesGraphListItem extends AdapterChildItem<StatsRecentGamesGraphListItem.Model, StatsRecentGamesGraphListItem.ViewHolder> {

    public StatsRecentGamesGraphListItem(final Model data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        final Model model = getData();
        // The view holder keeps a reference to the model it is given, so later clicks and tab taps
        // change that model in place.
        viewHolder.populate(model);
    }

    public static class Model {
        /**
         * Null until the first addDataSet call. Every text and graph getter below checks it and
         * falls back to a default when it is null.
         */
        private DataSet m_currentDataSet;
        /**
         * Stays 0 while there are no data sets. The view holder uses it directly as a tab index,
         * because populate adds tabs in the same order as m_dataSets.
         */
        private int m_currentDataSetIndex;
        private List<DataSet> m_dataSets = new ArrayList<>();

        public int getCurrentDataSetIndex() { return m_currentDataSetIndex; }

        public void selectNextDataSet() {
            final int numDataSets = m_dataSets.size();

            // See if we have more than one dataset to cycle through
            if (numDataSets > 1) {
                // Iterate the data set index
                m_currentDataSetIndex++;
                // Wraps to the start. With three data sets and index 2, the index becomes 3 and
                // then 3 % 3 = 0. With 0 or 1 data sets this branch is skipped and the selection
                // stays put.
                m_currentDataSetIndex %= numDataSets;

                // Switch to the selected data set
                m_currentDataSet = m_dataSets.get(m_currentDataSetIndex);
            }
        }

        /**
         * Appends in order, so a data set's list position is also its tab index. Only the first
         * addition changes the current selection; later additions leave it alone.
         */
        public void addDataSet(DataSet dataSet) {

            // Special case the first addition
            if (m_currentDataSet == null) {
                m_currentDataSetIndex = 0;
                m_currentDataSet = dataSet;
            }
            m_dataSets.add(dataSet);
        }

        public String getAllTimeKdRatioText() {
            String allTimeKdRatioText;

            // With no data set the all-time text is a plain dash. With a data set whose
            // setAllTimeKdRatio was never called, the text is null.
            if (m_currentDataSet != null) {
                allTimeKdRatioText = m_currentDataSet.getAllTimeKdRatioText();
            } else {
                allTimeKdRatioText = "-";
            }

            return allTimeKdRatioText;
        }

        public List<Float> getGraphValues() {
            List<Float> graphValues = null;
            if (m_currentDataSet != null) {
                // This is the data set's own list, not a copy. clear() empties it in place, while
                // the next processDataSet swaps in a new list.
                graphValues = m_currentDataSet.getGraphValues();
            }

            // Never returns null. A missing data set or a null list yields a fresh empty list for
            // the graph.
            if (graphValues == null) {
                graphValues = new ArrayList<>();
            }

            return graphValues;
        }

        public String getAverageRatioText() {
            // Unlike the all-time text, the average and max texts are null when no data set exists
            // or populateRecentGames has not yet run. The view holder passes that null straight to
            // setText.
            String averageRatioText = null;
            if (m_currentDataSet != null) {
                averageRatioText = m_currentDataSet.getAverageRatioText();
            }
            return averageRatioText;
        }

        public String getMaxRatioText() {
            String maxRatioText = null;
            if (m_currentDataSet != null) {
                maxRatioText = m_currentDataSet.getMaxRatioText();
            }
            return maxRatioText;
        }

        public List<DataSet> getDataSets() {
            return m_dataSets;
        }

        public static class DataSet {
            /**
             * At most this many period groups feed the graph and the average and max values.
             */
            private static final int NUM_STATS_PERIOD_GROUPS = 5;

            private String m_allTimeKdRatioText;
            private String m_averageRatioText;
            private String m_maxRatioText;
            private List<Float> m_graphValues = new ArrayList<>();
            /**
             * String resource used as this data set's tab label. It is 0 unless set through the
             * constructor or setTitleResId.
             */
            private int m_titleResId;

            /**
             * Key looked up in each period group's values map to find that game's k/d value.
             */
            private static final String STAT_ID_KD_RATIO = DestinyHistoricalStat.KDa.getStatId();

            public DataSet() {}

            public DataSet(int titleResId) {
                m_titleResId = titleResId;
            }

            public void setTitleResId(int titleResId) { m_titleResId = titleResId; }

            public String getAverageRatioText() { return m_averageRatioText; }

            public String getMaxRatioText() {
                return m_maxRatioText;
            }

            public int getTitleResId() {
                return m_titleResId;
            }

            public List<Float> getGraphValues() {
                return m_graphValues;
            }

            /**
             * Only positive ratios are formatted. A ratio of 0 or below shows the no-value string
             * instead of "0.0".
             */
            public void setAllTimeKdRatio(Context context, double allTimeKdRatio) {
                if (allTimeKdRatio > 0) {
                    m_allTimeKdRatioText = formatRatio((float) allTimeKdRatio);
                } else {
                    m_allTimeKdRatioText = context.getString(R.string.STATS_no_value);
                }
            }

            public String getAllTimeKdRatioText() {
                return m_allTimeKdRatioText;
            }

            public void clear() {
                m_graphValues.clear();
                m_averageRatioText = null;
                m_maxRatioText = null;
            }

            /**
             * A null list clears the data set. An empty list still runs processDataSet, which sets
             * both texts to the no-value string and the graph to an empty list.
             */
            public void populateRecentGames(Context context, List<BnetDestinyHistoricalStatsPeriodGroup> statsPeriodGroups) {
                // No games clears the data set
                if (statsPeriodGroups != null) {
                    // Only accept a limited number of stats groups
                    List<BnetDestinyHistoricalStatsPeriodGroup> statsPeriodGroupsToProcess = statsPeriodGroups;
                    int statsPeriodGroupCount = statsPeriodGroupsToProcess.size();
                    if (statsPeriodGroupCount > NUM_STATS_PERIOD_GROUPS) {
                        // Keeps the first five entries: with eight groups, indices 0 to 4 are
                        // processed. subList is a view of the caller's list, which processDataSet
                        // only reads.
                        statsPeriodGroupsToProcess = statsPeriodGroupsToProcess.subList(0, NUM_STATS_PERIOD_GROUPS);
                    }

                    processDataSet(context, statsPeriodGroupsToProcess);
                } // if (statsPeriodGroups != null) {
                else {
                    clear();
                }
            }

            /**
             * Computes one graph point per group, plus their maximum and their mean. All three
             * results are committed together after the loop, so the fields change only once
             * processing is done.
             */
            private void processDataSet(Context context, List<BnetDestinyHistoricalStatsPeriodGroup> statsPeriodGroupsToProcess) {
                List<Float> graphValues = new ArrayList<>();
                float ratioTally = 0;
                float maxRatio = 0;
                for (BnetDestinyHistoricalStatsPeriodGroup statsPeriodGroup : statsPeriodGroupsToProcess) {
                    // Starts at 0, so a game lacking details, values or a k/d entry still adds a
                    // graph point and still counts in the average's divisor.
                    float ratio = 0;

                    // Games without activity details or values count as a zero ratio
                    final BnetDestinyHistoricalStatsActivity activityDetails = statsPeriodGroup.activityDetails;
                    if (activityDetails != null && statsPeriodGroup.values != null) {

                        // Get the k/d ratio for this game
                        final Map<String, BnetDestinyHistoricalStatsValue> values = statsPeriodGroup.values;
                        final BnetDestinyHistoricalStatsValue kdRatioValue = values.get(STAT_ID_KD_RATIO);
                        if (kdRatioValue != null && kdRatioValue.basic != null && kdRatioValue.basic.value != null) {
                            double kdRatioValueDouble = kdRatioValue.basic.value;
                            ratio = (float) kdRatioValueDouble;

                            maxRatio = Math.max(maxRatio, ratio);

                            // Add to tally for avg computation
                            ratioTally += ratio;
                        } // if (kdRatioValue != null && kdRatioValue.basic != null && kdRatioValue.basic.value != null) {
                    } // if (activityDetails != null && statsPeriodGroup.values != null) {

                    // Add this game
                    graphValues.add(ratio);
                } // for (BnetDestinyHistoricalStatsPeriodGroup statsPeriodGroup : statsPeriodGroupsToProcess) {

                float averageRatio = 0;
                // Divides by every processed game, including those counted as 0. For example,
                // ratios 1.5, missing and 2.5 give 4.0 / 3 = 1.33, shown as "1.3", with a max of
                // 2.5.
                if (statsPeriodGroupsToProcess.size() > 0) {
                    averageRatio = ratioTally / statsPeriodGroupsToProcess.size();
                }

                // Commit the human readable strings
                if (maxRatio > 0) {
                    m_maxRatioText = formatRatio(maxRatio);
                } else {
                    m_maxRatioText = context.getString(R.string.STATS_no_value);
                }

                // A zero average, as with no groups or only zero ratios, shows the no-value string
                // rather than "0.0".
                if (averageRatio > 0) {
                    m_averageRatioText = formatRatio(averageRatio);
                } else {
                    m_averageRatioText = context.getString(R.string.STATS_no_value);
                }

                // Replaces the list object instead of refilling the old one, so a list handed out
                // earlier by getGraphValues keeps its previous values.
                m_graphValues = graphValues;
            }

            /**
             * Ratios of 100 or more lose their decimals: 123.6 becomes "124", while 2.46 becomes
             * "2.5". String.format uses the default locale, so the decimal separator can be a
             * comma.
             */
            private static String formatRatio(float ratio) {
                String retVal;

                if (ratio >= 100) {
                    int roundedRatio = Math.round(ratio);
                    retVal = String.valueOf(roundedRatio);
                }
                else {
                    retVal = String.format("%.1f", ratio);
                }

                return retVal;
            }
        }
    }

    /**
     * A row click moves the model to its next data set. A tab selection shows the tapped data set.
     */
    public static class ViewHolder extends ItemViewHolder implements View.OnClickListener, TorrinoTabsView.Listener {
        @BindView(R.id.StatsRecentGamesGraphListItem_ViewHolder_tabs) TorrinoTabsView m_tabsView;
        @BindView(R.id.StatsRecentGamesGraphListItem_ViewHolder_graph) StatsRecentGamesGraphView m_graph;
        @BindView(R.id.StatsRecentGamesGraphListItem_ViewHolder_graph_recent) TextView m_recentKdTextView;
        @BindView(R.id.StatsRecentGamesGraphListItem_ViewHolder_graph_high) TextView m_highKdTextView;
        @BindView(R.id.StatsRecentGamesGraphListItem_ViewHolder_graph_all_time) TextView m_allTimeKdTextView;
        @BindView(R.id.StatsRecentGamesGraphListItem_ViewHolder_header) View m_headerView;

        /**
         * Set on each populate and read by the click and tab handlers, which do nothing until a
         * model has been bound.
         */
        private Model m_model;

        public ViewHolder(final View view) {
            super(view);

            m_headerView.setEnabled(false);
            new DefaultSectionHeaderItem.ViewHolder(m_headerView).setTitleResId(R.string.STATS_recent_games);

            // Listening on the whole item view means a tap anywhere in the row advances the data
            // set.
            view.setOnClickListener(this);
            m_tabsView.setListener(this);
        }

        public void populate(Model model) {
            m_model = model;

            populateValues(model);

            // Tabs are rebuilt on every bind so tabs from a previously bound model never remain.
            // Tab i is added for data set i, which lets the stored index select the matching tab.
            m_tabsView.clear();

            final List<Model.DataSet> dataSets = model.getDataSets();
            for (Model.DataSet dataSet : dataSets) {
                final int titleResId = dataSet.getTitleResId();
                m_tabsView.addTab(titleResId);
            }
            final int index = model.getCurrentDataSetIndex();
            m_tabsView.selectTab(index);
        }

        private void populateValues(Model model) {
            final List<Float> graphValues = model.getGraphValues();
            m_graph.populate(graphValues);

            String averageRatioText = model.getAverageRatioText();
            m_recentKdTextView.setText(averageRatioText);

            String maxRatioText = model.getMaxRatioText();
            m_highKdTextView.setText(maxRatioText);

            String allTimeKdRatioText = model.getAllTimeKdRatioText();
            m_allTimeKdTextView.setText(allTimeKdRatioText);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.stats_recent_games_graph_list_item;
        }

        @Override
        public void onClick(View v) {
            // Move on to the next data set
            if (m_model != null) {
                // The index is read after selectNextDataSet because that call is what moves it.
                // With a single data set, the same tab and values are simply shown again.
                m_model.selectNextDataSet();
                int tabIndex = m_model.getCurrentDataSetIndex();
                m_tabsView.selectTab(tabIndex);
                populateValues(m_model);
            }
        }

        @Override
        public void onTabsViewTabSelected(int tabIndex) {
            // Switches to the data set matching the tapped tab, then selects that tab.
            if (m_model != null) {
                // tabIndex must lie within m_dataSets. It does when the tabs come from populate,
                // which adds exactly one tab per data set. Index and current data set are set
                // together here because selectNextDataSet relies on them matching.
                m_model.m_currentDataSetIndex = tabIndex;
                m_model.m_currentDataSet = m_model.m_dataSets.get(tabIndex);
                m_tabsView.selectTab(tabIndex);
                populateValues(m_model);
            }
        }
    }
}
