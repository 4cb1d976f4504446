/*
 * Builds and binds one row of a post-game carnage report that highlights a single statistic across
 * all player entries. Each Data.newInstance factory scans every entry of the report. The first
 * keeps the best stat value and shows its display text. The second finds the player with the
 * highest value and shows their name, with the value as secondary text. Either factory returns
 * null when the report has no data, no entries or no usable stat, and the ViewHolder treats null
 * Data as a hidden, collapsed row. GameStatItem supplies the layout, creates the ViewHolder and
 * passes its Data to populate on each bind.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.PgcrGameStatItemBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.BnetUserInfoCard_DestinyMembershipIdKt;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;

public class GameStatItem extends AdapterChildItem {

    /**
     * Display values for one row, set once by the constructor. The factories always set the
     * container flag to true and set the secondary-value flag to true only in the per-player
     * factory.
     */
    public static class Data {
        private String m_subtitleText;
        private String m_focusText;
        private String m_optionalValueText;
        private boolean m_showContainer;
        private boolean m_showOptionalValueText;

        public Data(String _subtitleText, String _focusText, String _optionalValueText, boolean _showContainer, boolean _showOptionalValueText) {
            m_subtitleText = _subtitleText;
            m_focusText = _focusText;
            m_optionalValueText = _optionalValueText;
            m_showContainer = _showContainer;
            m_showOptionalValueText = _showOptionalValueText;
        }

        /**
         * Picks the stat entry with the largest basic value for the stat id and shows its display
         * value.
         */
        public static Data newInstance(BnetDestinyPostGameCarnageReportDataDefined pgcrData, DestinyHistoricalStat historicalStat, String subtitle) {
            if (pgcrData.m_data == null) {
                return null;
            }
            if (pgcrData.m_data.getEntries() == null) {
                return null;
            }

            String statId               = historicalStat.getStatId();
            BnetDestinyHistoricalStatsValue highestStat = null;

            for (BnetDestinyPostGameCarnageReportEntry entry : pgcrData.m_data.getEntries()) {
                // highestStat is taken again from each entry while it is still null, so the first
                // entry whose map actually holds statId becomes the starting point, even if its
                // basic value is missing.
                if (highestStat == null && entry.getValues() != null) {
                    highestStat = entry.getValues().get(statId);
                } else if (entry.getValues() != null) {
                    BnetDestinyHistoricalStatsValue thisStat = entry.getValues().get(statId);

                    if (thisStat != null && thisStat.getBasic() != null && thisStat.getBasic().getValue() != null) {
                        // A candidate replaces the current best only when both carry a numeric
                        // basic value and the candidate is strictly greater, so ties keep the
                        // earlier entry: values 4, 9, 9 keep the second entry.
                        if (highestStat != null && highestStat.getBasic() != null && highestStat.getBasic().getValue() != null) {
                            if (thisStat.getBasic().getValue() > highestStat.getBasic().getValue()) {
                                highestStat = thisStat;
                            }
                        }
                    }
                }
            }
            if (highestStat == null || highestStat.getBasic() == null) {
                return null;
            }

            String focusText = highestStat.getBasic().getDisplayValue();

            // Only the stat's display text is shown here, so the secondary value slot is left
            // empty and hidden.
            return new Data(subtitle, focusText, null, true, false);
        }

        /**
         * Finds the entry with the highest numeric value for statId. It reports that player's name
         * as the focus text and the stat's display value as secondary text, and returns null when
         * no entry yields a value of zero or more.
         */
        public static Data newInstance(BnetDestinyPostGameCarnageReportDataDefined pgcrData, String statId, String subtitle) {
            if (pgcrData.m_data == null) {
                return null;
            }
            if (pgcrData.m_data.getEntries() == null) {
                return null;
            }

            BnetDestinyPostGameCarnageReportEntry highestEntry = null;
            BnetDestinyHistoricalStatsValue highestStat = null;
            // Starting at zero together with the >= test below means negative values never win,
            // and a zero value still wins when nothing higher exists.
            Double highestValue = 0d;
            for (BnetDestinyPostGameCarnageReportEntry entry : pgcrData.m_data.getEntries()) {
                Double value = null;
                BnetDestinyHistoricalStatsValue stat = null;
                // The lookup tries the entry's values, then its extended values, then its
                // scoreboard values, each only if the earlier maps gave no number. stat is cleared
                // whenever a lookup lacks a numeric value, so a winning entry never carries a stat
                // without a value.
                if (entry.getValues() != null) {
                    stat = entry.getValues().get(statId);

                    if (stat != null && stat.getBasic() != null && stat.getBasic().getValue() != null) {
                        value = stat.getBasic().getValue();
                    } else {
                        stat = null;
                    }
                }

                if (value == null && entry.getExtended() != null && entry.getExtended().getValues() != null) {
                    stat = entry.getExtended().getValues().get(statId);

                    if (stat != null && stat.getBasic() != null && stat.getBasic().getValue() != null) {
                        value = stat.getBasic().getValue();
                    } else {
                        stat = null;
                    }
                }

                if (value == null && entry.getExtended() != null && entry.getExtended().getScoreboardValues() != null) {
                    stat = entry.getExtended().getScoreboardValues().get(statId);

                    if (stat != null && stat.getBasic() != null && stat.getBasic().getValue() != null) {
                        value = stat.getBasic().getValue();
                    } else {
                        stat = null;
                    }
                }

                // The >= test lets later entries win ties: with values 12, 15, 15 the third entry
                // is kept.
                if (value != null && value >= highestValue) {
                    highestValue = value;
                    highestEntry = entry;
                    highestStat = stat;
                }
            }

            String focusText = null;
            if (highestEntry != null) {
                // focusText stays null when the winning entry has no player info, but the row is
                // still produced with its value text.
                if (highestEntry.getPlayer() != null && highestEntry.getPlayer().getDestinyUserInfo() != null) {
                    focusText = BnetUserInfoCard_DestinyMembershipIdKt.getTorrinoNameOrDisplayName(highestEntry.getPlayer().getDestinyUserInfo());
                }

                String optionalValueText = null;
                if (highestStat != null && highestStat.getBasic() != null) {
                    optionalValueText = highestStat.getBasic().getDisplayValue();
                }

                return new Data(subtitle, focusText, optionalValueText, true, true);
            }

            return null;
        }
    }

    /**
     * Holds the bound views of one row and remembers the container's original height, so a
     * collapsed row can be restored when the holder is reused.
     */
    static class ViewHolder extends ItemViewHolder {
        FrameLayout m_container;
        TextView m_subtitleText;
        TextView m_focusText;
        TextView m_optionalValueText;
        /**
         * Null until the row is first collapsed; from then on it holds the layout height captured
         * just before it was set to zero.
         */
        private Integer m_containerHeight;

        public ViewHolder(View view) {
            super(view);
            PgcrGameStatItemBinding binding = PgcrGameStatItemBinding.bind(view);
            m_container = binding.PGCRGAMESTATContainer;
            m_subtitleText = binding.PGCRGAMESTATSubtitleText;
            m_focusText = binding.PGCRGAMESTATFocusText;
            m_optionalValueText = binding.PGCRGAMESTATOptionalValueText;
        }

        /**
         * Null data is treated as all-empty text with both flags false, which collapses the row.
         */
        void populate(Data data) {
            final String subtitleText       = data == null ? null : data.m_subtitleText;
            final String focusText          = data == null ? null : data.m_focusText;
            final String optionalValueText  = data == null ? null : data.m_optionalValueText;
            final boolean showContainer          = data == null ? false : data.m_showContainer;
            final boolean showOptionalValueText  = data == null ? false : data.m_showOptionalValueText;

            if (showContainer) {
                m_container.setVisibility(View.VISIBLE);
                // Restoring is needed because the holder may have been collapsed for earlier data;
                // if it never was, the inflated height is left alone.
                if (m_containerHeight != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)m_container.getLayoutParams();
                    lp.height = m_containerHeight;
                    m_container.setLayoutParams(lp);
                }
            } else {
                m_container.setVisibility(View.GONE);
                // The cast requires the container's layout params to be RecyclerView.LayoutParams.
                // Besides GONE, the height is set to zero so the row takes no space in the list.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)m_container.getLayoutParams();
                // Capture only the first time, since a later capture would record the zero set
                // below.
                if (m_containerHeight == null) {
                    m_containerHeight = lp.height;
                }
                lp.height = 0;
                m_container.setLayoutParams(lp);
            }
            m_optionalValueText.setVisibility(showOptionalValueText ? View.VISIBLE : View.GONE);

            m_subtitleText.setText(subtitleText);
            m_focusText.setText(focusText);
            m_optionalValueText.setText(optionalValueText);
        }
    }

    public GameStatItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() { return R.layout.pgcr_game_stat_item; }

    @Override
    public GameStatItem.ViewHolder createViewHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(final ItemViewHolder _holder) {
        ViewHolder holder = (ViewHolder)_holder;
        // The cast assumes this item was built with a GameStatItem.Data, which is what the
        // constructor takes.
        holder.populate((Data) getData());
    }
}
