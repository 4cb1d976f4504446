/*
 * Builds the game-leaders row of a post-game report. For each of three stats it finds the player
 * with the highest value across all teams and pairs that leader with the report's target player.
 * Model.populate runs this search once from the fragment model and keeps the resulting entries. At
 * bind time the item passes that model and an image requester to its ViewHolder. The holder turns
 * each entry into a tab named after the stat, and selecting a tab shows the leader on the left and
 * the target player on the right. Tab positions match entry positions because tabs are added in
 * entry order.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.experiences.pgcr.PgcrFragmentModel;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrPlayer;
import com.valdelor.bungiemobile.experiences.pgcr.data.DataPgcrTeam;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsCategoryType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyPlayerUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The item's data is a Model that the caller fills beforehand; the item itself only holds the
 * image requester, which it forwards to the holder.
 */
public class PgcrGameLeadersListItem extends AdapterChildItem<PgcrGameLeadersListItem.Model, PgcrGameLeadersListItem.ViewHolder> {

    public static class Model {
        /**
         * The order here becomes the tab order. A stat with no leader is dropped, so tab indices
         * follow the kept entries rather than this array; for example, if no player has a Score
         * value, tab 0 shows KDa.
         */
        private static final DestinyHistoricalStat[] DESTINY_HISTORICAL_STATS = new DestinyHistoricalStat[] {
                DestinyHistoricalStat.Score,
                DestinyHistoricalStat.KDa,
                DestinyHistoricalStat.Kills
        };

        /**
         * Null until populate runs; after that it holds zero to three entries and never a null
         * element.
         */
        private List<Entry> m_entries;

        public List<Entry> getEntries() {
            return m_entries;
        }

        /**
         * False both before populate and when no stat found a leader.
         */
        public boolean hasEntries() {
            return m_entries != null && m_entries.size() > 0;
        }

        // return true if the stat category "score" was present in one of the entries
        public boolean hasScores() {
            // Every entry's stat definition is dereferenced, so each entry must carry one; the
            // loop stops at the first entry whose category is Score.
            boolean retVal = false;

            if (m_entries != null) {
                for (Entry entry : m_entries) {
                    final BnetDestinyHistoricalStatsDefinition statDefinition = entry.getStatDefinition();
                    if (statDefinition.category != null && statDefinition.category == BnetDestinyStatsCategoryType.Score) {
                        retVal = true;
                        break;
                    }
                }
            }

            return retVal;
        }

        /**
         * Each call rebuilds the entries from scratch and replaces the earlier list rather than
         * appending to it; the fragment model must supply the teams list and the stats definition
         * cache.
         */
        public void populate(PgcrFragmentModel pgcrFragmentModel) {
            final List<Entry> entries = new ArrayList<>();

            final DataPgcrPlayer targetPlayer = pgcrFragmentModel.getTargetPlayer();
            final List<DataPgcrTeam> teams = pgcrFragmentModel.getTeams();
            final BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache = pgcrFragmentModel.getStatsDefinitionCache();

            for (DestinyHistoricalStat destinyHistoricalStat : DESTINY_HISTORICAL_STATS) {
                final Entry entry = addHistoricalStat(teams,
                        destinyHistoricalStat,
                        targetPlayer,
                        statsDefinitionCache);

                if (entry != null) {
                    entries.add(entry);
                }
            }

            // Assigned only once the loop is done, so m_entries moves from the old list straight
            // to the complete new one.
            m_entries = entries;
        }

        // Loops through the teams, add the stat to each of the players and keep track of the player's stat
        // with the highest value.
        private Entry addHistoricalStat(List<DataPgcrTeam> teams,
                                                   DestinyHistoricalStat destinyHistoricalStat,
                                                   DataPgcrPlayer targetPlayer,
                                                   BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache) {
            // Stays null when no player in any team has a value for the stat, and populate then
            // skips that stat.
            Entry entry = null;

            // first add the stat to the target player
            if (targetPlayer != null) {
                // The stat is added to the target player up front so that the right-hand column
                // has a value to display.
                targetPlayer.addStat(destinyHistoricalStat, statsDefinitionCache);
            }

            double highestValue = Double.MIN_VALUE;
            DataPgcrPlayer highestValuePlayer = null;

            for (DataPgcrTeam team : teams) {
                final List<DataPgcrPlayer> players = team.getPlayers();

                for (DataPgcrPlayer player : players) {
                    // addStat is called on every player; a null result or a missing value only
                    // leaves that player out of the comparison.
                    final DataHistoricalStat historicalStat = player.addStat(destinyHistoricalStat, statsDefinitionCache);
                    if (historicalStat != null) {
                        if (historicalStat.getStatsBasicValue() != null &&
                                historicalStat.getStatsBasicValue().value != null) {
                            // found a stat object and a value object
                            final double value = historicalStat.getStatsBasicValue().value;

                            // The strict comparison keeps the first player met on a tie, in team
                            // order and then player order; for example, values 12, 20, 20 pick the
                            // second player.
                            if (value > highestValue) {
                                highestValue = value;
                                highestValuePlayer = player;
                            }
                        }
                    }
                }
            }

            if (highestValuePlayer != null) {
                // create an entry with the highest value player and the target player
                final String statId = destinyHistoricalStat.getStatId();
                // The definition is read from the same cache handed to addStat and supplies the
                // tab title and the category that hasScores checks.
                final BnetDestinyHistoricalStatsDefinition statsDefinition = statsDefinitionCache.get(statId);

                // The leader goes on the left and the target player on the right; the right side
                // is null when the fragment model has no target player.
                entry = new Entry(destinyHistoricalStat,
                        statsDefinition,
                        highestValuePlayer,
                        targetPlayer);
            }

            return entry;
        }
    }

    /**
     * An immutable pairing of one stat with its leader on the left and the target player on the
     * right. The left player is never null because an entry is only built once a leader is found;
     * the right player may be null.
     */
    private static class Entry {
        private final DestinyHistoricalStat m_historicalStat; // The enum we used to get the StatEntry
        private final BnetDestinyHistoricalStatsDefinition m_statsDefinition; // The stat entry definition from the cache
        private final DataPgcrPlayer m_leftPlayer;
        private final DataPgcrPlayer m_rightPlayer;

        public Entry(DestinyHistoricalStat historicalStat,
                     BnetDestinyHistoricalStatsDefinition statsDefinition,
                     DataPgcrPlayer leftPlayer,
                     DataPgcrPlayer rightPlayer) {
            m_historicalStat = historicalStat;
            m_statsDefinition = statsDefinition;
            m_leftPlayer = leftPlayer;
            m_rightPlayer = rightPlayer;
        }

        public DestinyHistoricalStat getHistoricalStat() { return m_historicalStat; }
        public BnetDestinyHistoricalStatsDefinition getStatDefinition() { return m_statsDefinition; }
        public DataPgcrPlayer getLeftPlayer() { return m_leftPlayer; }
        public DataPgcrPlayer getRightPlayer() { return m_rightPlayer; }
    }

    /**
     * The holder is its own tab listener, so a tab tap re-renders both player columns from the
     * model stored by populate.
     */
    public static class ViewHolder extends ItemViewHolder implements TorrinoTabsView.Listener {
        @BindView(R.id.HEADER_header) View m_headerView;
        @BindView(R.id.GAME_LEADERS_list_item_tabs_view) TorrinoTabsView m_tabsView;
        @BindView(R.id.GAME_LEADERS_list_item_left_image_view) LoaderImageView m_leftImageView;
        @BindView(R.id.GAME_LEADERS_list_item_left_title_text_view) TextView m_leftTitleTextView;
        @BindView(R.id.GAME_LEADERS_list_item_left_subtitle_text_view) TextView m_leftSubtitleTextView;
        @BindView(R.id.GAME_LEADERS_list_item_right_image_view) LoaderImageView m_rightImageView;
        @BindView(R.id.GAME_LEADERS_list_item_right_title_text_view) TextView m_rightTitleTextView;
        @BindView(R.id.GAME_LEADERS_list_item_right_subtitle_text_view) TextView m_rightSubtitleTextView;

        /**
         * Both values are kept from the last populate call for use on tab selection;
         * selectEntryIndex reads m_model, so populate must run before any tab event arrives.
         */
        private Model m_model;
        private ImageRequester m_imageRequester;

        public ViewHolder(final View root) {
            super(root);

            // m_headerView is used right after super(root), so the bound fields must already be
            // set when the superclass constructor returns.
            m_headerView.setEnabled(false); // disable the header view

            // This header holder is created only to set the title on the header view and is not
            // kept.
            final DefaultSectionHeaderItem.ViewHolder headerViewHolder = new DefaultSectionHeaderItem.ViewHolder(m_headerView);
            headerViewHolder.setTitleResId(R.string.game_leaders);
            m_tabsView.setListener(this);
        }

        public void populate(Model model, ImageRequester imageRequester) {
            m_model = model;
            m_imageRequester = imageRequester;

            // Clearing first keeps a re-bound holder from showing tabs left over from an earlier
            // model.
            m_tabsView.clear();

            final List<Entry> entries = model.getEntries();
            // With no entries, no tab is added and selectEntryIndex is not called.
            if (entries != null && entries.size() > 0) {
                for (Entry entry : entries) {
                    final BnetDestinyHistoricalStatsDefinition statDefinition = entry.getStatDefinition();
                    // Tabs are added in entry order, so tab i always refers to entries.get(i).
                    m_tabsView.addTab(statDefinition.statName);
                }

                // select the first entry
                selectEntryIndex(0);
            }
        }

        // Populate the entry with the given index.
        public void selectEntryIndex(int entryIndex) {
            final List<Entry> entries = m_model.getEntries();
            // An out-of-range index leaves the player views unchanged, but selectTab still
            // receives it.
            if (entries != null && entryIndex >= 0 && entryIndex < entries.size()) {
                final Entry entry = entries.get(entryIndex);
                final DestinyHistoricalStat historicalStat = entry.getHistoricalStat();

                // The left player is never null in a built entry, so populateLeftPlayer does not
                // check it; the right player can be null, and populateRightPlayer handles that
                // case.
                populateLeftPlayer(entry.getLeftPlayer(), historicalStat);
                populateRightPlayer(entry.getRightPlayer(), historicalStat);
            }

            m_tabsView.selectTab(entryIndex);
        }

        private void populateLeftPlayer(final DataPgcrPlayer leftPlayer, final DestinyHistoricalStat historicalStat) {
            final BnetDestinyPlayer destinyPlayer = leftPlayer.getDestinyPlayer();
            final String iconPath = BnetDestinyPlayerUtilities.getIconPath(destinyPlayer);

            m_leftImageView.loadImage(m_imageRequester, iconPath);
            final String displayName = BnetDestinyPlayerUtilities.getName(destinyPlayer);
            m_leftTitleTextView.setText(displayName);

            // The subtitle is set to null text when the player has no stat entry or no basic value
            // for this stat.
            String displayValue = null;
            final DataHistoricalStat historicalStatEntry = leftPlayer.getHistoricalStat(historicalStat);
            if (historicalStatEntry != null && historicalStatEntry.getStatsBasicValue() != null) {
                displayValue = historicalStatEntry.getStatsBasicValue().displayValue;
            }

            m_leftSubtitleTextView.setText(displayValue);
        }

        private void populateRightPlayer(final DataPgcrPlayer rightPlayer, final DestinyHistoricalStat historicalStat) {
            // These defaults stay null when there is no target player, so the text views are
            // cleared instead of keeping content from an earlier selection.
            String iconPath = null;
            String displayName = null;
            String displayValue = null;

            if (rightPlayer != null) {
                final BnetDestinyPlayer rightDestinyPlayer = rightPlayer.getDestinyPlayer();
                iconPath = BnetDestinyPlayerUtilities.getIconPath(rightDestinyPlayer);
                displayName = BnetDestinyPlayerUtilities.getName(rightDestinyPlayer);

                final DataHistoricalStat historicalStatEntry = rightPlayer.getHistoricalStat(historicalStat);
                if (historicalStatEntry != null) {
                    if (historicalStatEntry.getStatsBasicValue() != null) {
                        displayValue = historicalStatEntry.getStatsBasicValue().displayValue;
                    }
                }
            }

            m_rightImageView.loadImage(m_imageRequester, iconPath);
            m_rightTitleTextView.setText(displayName);
            m_rightSubtitleTextView.setText(displayValue);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.pgcr_game_leaders_list_item;
        }

        @Override
        public void onTabsViewTabSelected(int tabIndex) {
            // The tab index is used directly as the entry index, which holds because tabs were
            // added in entry order.
            selectEntryIndex(tabIndex);
        }
    }

    /**
     * Passed to the holder on every bind so its image views can load player icons.
     */
    private final ImageRequester m_imageRequester;

    public PgcrGameLeadersListItem(Model model, ImageRequester imageRequester) {
        super(model);
        m_imageRequester = imageRequester;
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
    public void onBindView(ViewHolder holder) {
        // getData returns the model given to the constructor. If that model was never populated,
        // getEntries is null and the holder adds no tabs.
        final Model model = getData();

        holder.populate(model, m_imageRequester);
    }

    @Override
    public float colSpan() {
        return 1.0f;
    }
}
