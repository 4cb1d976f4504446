/*
 * Shows a trials ticket as two progress rows, one for wins and one for losses. onBindView reads
 * the ticket's boxed counts and limits and substitutes zero for any null. It then passes each row
 * its count, its own limit, a shared maximum and a pair of colour resources.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsWinLossProgressView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialTicket;

public class AdvisorActivityTrialsTicketItem extends AdapterChildItem<BnetDestinyAdvisorTrialTicket, AdvisorActivityTrialsTicketItem.TrialsTicketViewHolder> {
    // TYPES

    public class TrialsTicketViewHolder extends ItemViewHolder {
        public @BindView(R.id.winsProgressView) AdvisorsTrialsWinLossProgressView m_winsProgressView;
        public @BindView(R.id.lossesProgressView) AdvisorsTrialsWinLossProgressView m_lossesProgressView;

        public TrialsTicketViewHolder(View itemView) {
            super(itemView);
        }
    }

    // LIFECYCLE

    public AdvisorActivityTrialsTicketItem(BnetDestinyAdvisorTrialTicket data) {
        super(data);
    }

    // OVERRIDES

    @Override
    public float colSpan() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_trials_ticket_item;
    }

    @Override
    public TrialsTicketViewHolder createViewHolder(View view) {
        return new TrialsTicketViewHolder(view);
    }

    @Override
    public void onBindView(TrialsTicketViewHolder holder) {
        // A null count or limit becomes 0, so a ticket with no data draws both rows as 0 of 0.
        int wins = m_data.wins != null ? m_data.wins : 0;
        int losses = m_data.losses != null ? m_data.losses : 0;
        int maxWins = m_data.maxWins != null ? m_data.maxWins : 0;
        int maxLosses = m_data.maxLosses != null ? m_data.maxLosses : 0;
        // The larger limit goes to both rows: maxWins 7 and maxLosses 3 give 7 as the third
        // argument of both populate calls.
        int max = Math.max(maxWins, maxLosses);
        // Wins use the wins colour pair and losses use the losses pair, each given as incomplete
        // first and then complete.
        holder.m_winsProgressView.populate(wins, maxWins, max, R.color.ADVISORS_TRIALS_wins_incomplete, R.color.ADVISORS_TRIALS_wins_complete);
        holder.m_lossesProgressView.populate(losses, maxLosses, max, R.color.ADVISORS_TRIALS_losses_incomplete, R.color.ADVISORS_TRIALS_losses_complete);
    }
}
