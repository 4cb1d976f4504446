/*
 * Builds one list row that compares a single post-game stat between a focused team and everyone
 * else. The constructor calls calculateTotals once, so the label and both totals are fixed before
 * any bind, and onBindView only draws them. The focused team's sum goes to the team1 value,
 * everyone else's to the team2 value, and both go to the stat bar. A team Score is summed from the
 * per-team entries, and any other stat is summed from the per-player entries.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.PgcrTeamStatItemBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportTeamEntry;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;

/**
 * Rows are either team stats, drawn larger and bold, or plain stats. Rows with no label or a zero
 * combined total collapse instead of showing.
 */
public class PgcrTeamStatItem extends AdapterChildItem<BnetDestinyPostGameCarnageReportDataDefined, PgcrTeamStatItem.ViewHolder> {
    private final DestinyHistoricalStat m_statId;
    /**
     * -1 means no team was given. calculateTotals then takes the team of the first player entry
     * that has a team value and writes it back here.
     */
    private int m_focusedTeamId;
    private boolean m_isTeamStat;

    /**
     * Sum of the two team totals. It stays 0 when the report data or its entry list is null.
     */
    public int m_overallTotal = 0;
    private int m_focusedTeamTotal = 0;
    private int m_otherTeamTotal = 0;

    /**
     * Stays null unless some counted value has a matching stat definition, and a null label hides
     * the row.
     */
    private String m_label = null;

    public PgcrTeamStatItem(BnetDestinyPostGameCarnageReportDataDefined data, DestinyHistoricalStat statId, int focusedTeamId, boolean isTeamStat) {
        super(data);
        m_statId = statId;
        m_focusedTeamId = focusedTeamId;
        m_isTeamStat = isTeamStat;

        // Runs only here, so binding never recomputes from data that changes later.
        calculateTotals();
    }

// AdapterChildItem overrides

    @Override
    public int getLayoutId() {
        return R.layout.pgcr_team_stat_item;
    }

    @SuppressWarnings("deprecation")
    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    private void calculateTotals() {
        // If it's a team stat and the stat id is Score, we use the team entries for score
        if (m_isTeamStat && m_statId == DestinyHistoricalStat.Score) {
            // If the report data is null, this branch falls through to the player-entry path,
            // which also checks for null and leaves every total at 0.
            if (m_data.m_data != null) {
                if (m_data.m_data.getTeams() != null) {
                    for (BnetDestinyPostGameCarnageReportTeamEntry team : m_data.m_data.getTeams()) {
                        if (team == null) {
                            continue;
                        }
                        Integer teamId = team.getTeamId();
                        // A team with a null id never matches, so its score counts toward the
                        // other side.
                        boolean isFocusedTeam = (teamId != null) && (teamId == m_focusedTeamId);

                        BnetDestinyHistoricalStatsValue stat = team.getScore();
                        if (stat == null || stat.getBasic() == null || stat.getBasic().getValue() == null) {
                            continue;
                        }

                        // The label is only looked up for teams that have a score, so a report
                        // with no team scores leaves it null and the row hidden.
                        BnetDestinyHistoricalStatsDefinition statDef = m_data.m_destinyHistoricalStatsDefinitions.get(m_statId.getStatId());
                        if (statDef != null) {
                            m_label = statDef.getStatName();
                        }

                        if (isFocusedTeam) {
                            m_focusedTeamTotal += stat.getBasic().getValue();
                        } else {
                            m_otherTeamTotal += stat.getBasic().getValue();
                        }
                    }
                    m_overallTotal = m_focusedTeamTotal + m_otherTeamTotal;
                }
                // Returning here means a team Score never falls back to player entries, even when
                // the team list is null.
                return;
            }
        }

        if (m_data.m_data != null && m_data.m_data.getEntries() != null) {
            for(BnetDestinyPostGameCarnageReportEntry entry : m_data.m_data.getEntries()) {
                if (entry == null || entry.getValues() == null) {
                    continue;
                }

                // Each player's team number is itself stored as a stat under the key team.
                BnetDestinyHistoricalStatsValue team = entry.getValues().get("team");
                boolean isFocusedTeam = false;
                if (team != null && team.getBasic() != null && team.getBasic().getValue() != null) {
                    // Example: entries on teams 17, 16 and 17 with no focused team given make 17
                    // the focused team, so the two 17 entries add up on the team1 side.
                    if (m_focusedTeamId == -1) {
                        m_focusedTeamId = team.getBasic().getValue().intValue();
                    }
                    // Entries with no team value keep this false and count toward the other team.
                    isFocusedTeam = (m_focusedTeamId == team.getBasic().getValue().intValue());
                }

                BnetDestinyHistoricalStatsValue stat = entry.getValues().get(m_statId.getStatId());

                // Lookup order is plain values, then extended values, then scoreboard values. The
                // first hit wins, and an entry found in none of them is skipped.
                if (stat == null && entry.getExtended() != null && entry.getExtended().getValues() != null) {
                    stat = entry.getExtended().getValues().get(m_statId.getStatId());
                }
                if (stat == null && entry.getExtended() != null && entry.getExtended().getScoreboardValues() != null) {
                    stat = entry.getExtended().getScoreboardValues().get(m_statId.getStatId());
                }

                if (stat == null || stat.getBasic() == null || stat.getBasic().getValue() == null) {
                    continue;
                }

                BnetDestinyHistoricalStatsDefinition statDef = m_data.m_destinyHistoricalStatsDefinitions.get(m_statId.getStatId());
                if (statDef != null) {
                    m_label = statDef.getStatName();
                }

                if (isFocusedTeam) {
                    // The compound += casts each sum back to int. Example: with focused team 16,
                    // entries (16, 5), (16, 3) and (17, 4) give 8 focused, 4 other and 12 overall.
                    m_focusedTeamTotal += stat.getBasic().getValue();
                } else {
                    m_otherTeamTotal += stat.getBasic().getValue();
                }
            }

            m_overallTotal = m_focusedTeamTotal + m_otherTeamTotal;
        }
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        createStatBarView(holder);
    }

    private void createStatBarView(final ViewHolder holder) {
        if (m_label == null || (m_focusedTeamTotal + m_otherTeamTotal) == 0) {     // hide the row when there is no label or both totals add up to zero
            holder.m_rootView.setVisibility(View.GONE);
            // The root's layout params are cast to RecyclerView.LayoutParams, so this row must be
            // the direct child view of a RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.m_rootView.getLayoutParams();
            // The height is saved only the first time this holder collapses. Collapsing it again
            // later cannot overwrite the real height with 0.
            if (holder.m_originalHeight == null) {
                holder.m_originalHeight = layoutParams.height;
            }
            // The row is collapsed to zero height as well as set to GONE.
            layoutParams.height = 0;
            holder.m_rootView.setLayoutParams(layoutParams);
        } else {
            holder.m_rootView.setVisibility(View.VISIBLE);
            // A recycled holder that was collapsed for an earlier item gets its saved height back
            // before it shows this one.
            if (holder.m_originalHeight != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.m_rootView.getLayoutParams();
                layoutParams.height = holder.m_originalHeight;
                holder.m_rootView.setLayoutParams(layoutParams);
            }
            holder.m_label.setText(m_label);
            // Both branches set size and style on both values, because a reused holder may still
            // carry the other style. Team stats use 24sp bold and plain stats 18sp normal.
            if (m_isTeamStat) {
                holder.m_team1Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.m_team2Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.m_team1Value.setTypeface(holder.m_team1Value.getTypeface(), Typeface.BOLD);
                holder.m_team2Value.setTypeface(holder.m_team2Value.getTypeface(), Typeface.BOLD);
            } else {
                holder.m_team1Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.m_team2Value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.m_team1Value.setTypeface(holder.m_team1Value.getTypeface(), Typeface.NORMAL);
                holder.m_team2Value.setTypeface(holder.m_team2Value.getTypeface(), Typeface.NORMAL);
            }
            holder.m_team1Value.setText(String.valueOf(m_focusedTeamTotal));
            holder.m_team2Value.setText(String.valueOf(m_otherTeamTotal));

            holder.m_statbar.setValues(m_focusedTeamTotal, m_otherTeamTotal);
        }
    }

    /**
     * Holds the bound views for one row. m_originalHeight stays null until the row is first
     * collapsed.
     */
    class ViewHolder extends ItemViewHolder {
        TextView m_label;
        TextView m_team1Value;
        TextView m_team2Value;
        PgcrTeamStatBarLayout m_statbar;
        Integer m_originalHeight = null;

        public ViewHolder(View root) {
            super(root);
            PgcrTeamStatItemBinding binding = PgcrTeamStatItemBinding.bind(root);
            m_label = binding.PGCRTEAMSTATLabel;
            m_team1Value = binding.PGCRTEAMSTATTeam1Value;
            m_team2Value = binding.PGCRTEAMSTATTeam2Value;
            m_statbar = binding.PGCRTEAMSTATStatbar;
        }
    }
}
