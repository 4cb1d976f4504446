/*
 * Shows the clan's level progression bar, plus a label and a weekly XP counter taken from the
 * Level progression of the clan info. populate hands the progression to the shared progress
 * holder, then picks one text state: level cap reached, no weekly limit, weekly limit reached, or
 * progress against the limit.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanSeasonLevelViewBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanProgressLevelViewHolder;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupV2ClanInfoAndInvestmentUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2ClanInfoAndInvestment;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanSeasonLevelViewHolder extends ItemViewHolder {
    View m_progressView;
    TextView m_viewWeeklyXpCounter;
    TextView m_clanProgressTextView;
    private ClanProgressLevelViewHolder m_progressViewHolder;

    public ClanSeasonLevelViewHolder(View view) {
        super(view);

        ClanSeasonLevelViewBinding binding = ClanSeasonLevelViewBinding.bind(view);

        m_progressView = binding.CLANSEASONLEVELProgressView.getRoot();
        m_viewWeeklyXpCounter = binding.CLANSEASONLEVELWeeklyxpCounter;
        m_clanProgressTextView = binding.CLANSEASONLEVELProgressView.CLANPROGRESSLEVELLabel;
        // The root of the progress layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        m_progressViewHolder = new ClanProgressLevelViewHolder((LinearLayout) m_progressView);
    }

    public void populate(BnetGroupV2ClanInfoAndInvestment clanInfo, Resources res) {
        final BnetDestinyProgression levelProgression = BnetGroupV2ClanInfoAndInvestmentUtilities.getProgression(clanInfo, BnetGroupV2ClanInfoAndInvestmentUtilities.ProgressionType.Level);

        // The progress holder receives the progression even when it is null, before any of the
        // checks below.
        m_progressViewHolder.populate(levelProgression);

        // When weekly progress or limit is missing, the label and counter keep whatever they
        // already show.
        if (levelProgression != null && levelProgression.getWeeklyProgress() != null && levelProgression.getWeeklyLimit() != null) {
            // Reaching the level cap takes precedence over the weekly checks: the label switches
            // to the limit text in white and the counter is hidden.
            if (levelProgression.getLevel() != null && levelProgression.getLevelCap() != null && levelProgression.getLevel().equals(levelProgression.getLevelCap())) {
                m_clanProgressTextView.setText(R.string.CLAN_SEASON_xp_limit);
                m_clanProgressTextView.setTextColor(res.getColor(R.color.white));
                m_viewWeeklyXpCounter.setVisibility(View.GONE);
            } else if (levelProgression.getWeeklyLimit() == 0) {
                m_viewWeeklyXpCounter.setVisibility(View.GONE);
            } else if(levelProgression.getWeeklyProgress().equals(levelProgression.getWeeklyLimit())) {
                m_viewWeeklyXpCounter.setText(R.string.weeklyclancomplete);
            } else {
                final String weeklyClanXpCap = res.getString(R.string.weeklyclanxpcap);
                // For example, progress 1500 with limit 5000 shows the cap text followed by "
                // 1500/5000".
                m_viewWeeklyXpCounter.setText(weeklyClanXpCap + String.format(" %d/%d", levelProgression.getWeeklyProgress(), levelProgression.getWeeklyLimit()));
            }
        }
    }
}
