/*
 * Shows a progression in one list row as a level number, a progress bar and a text label. The
 * constructor looks up three views once through view binding. The BnetDestinyProgression overload
 * turns nullable fields into plain ints and a level-cap flag, then hands off to the int overload,
 * which writes the views. At the cap the label shows a fixed string in white; otherwise it shows
 * locale-formatted progress over goal.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanProgressLevelBinding;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

import java.text.NumberFormat;
import java.util.Locale;

public class ClanProgressLevelViewHolder extends ItemViewHolder {
    public ClanProgressLevelViewHolder(View itemView) {
        super(itemView);
        ClanProgressLevelBinding binding = ClanProgressLevelBinding.bind(itemView);
        m_progressBarLayout = binding.CLANPROGRESSLEVELBar;
        m_levelTextView = binding.CLANPROGRESSLEVELLevelTextView;
        m_textViewProgressLabel = binding.CLANPROGRESSLEVELLabel;
    }

    ProgressBarLayout   m_progressBarLayout;
    TextView            m_levelTextView;
    TextView            m_textViewProgressLabel;

    public void populate(int level, int progressToNextLevel, int nextLevelAt, boolean userAtLevelCap) {
        String levelString = "" + level;
        m_levelTextView.setText(levelString);

        m_progressBarLayout.setProgress(progressToNextLevel, nextLevelAt);
        if (userAtLevelCap) {
            m_textViewProgressLabel.setText(R.string.CLAN_SEASON_xp_limit);
            m_textViewProgressLabel.setTextColor(m_rootView.getResources().getColor(R.color.white));
        } else {
            // The device locale controls grouping, e.g. progress 12345 of 100000 reads
            // 12,345/100,000 in an English locale.
            NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
            formatter.setGroupingUsed(true);
            String progress = formatter.format(progressToNextLevel);
            String progressOfTotal = formatter.format(nextLevelAt);
            m_textViewProgressLabel.setText(progress + "/" + progressOfTotal);
        }
    }

    /**
     * A null prog leaves level 0, progress 0 of 0 and no cap; a non-null prog with a null level
     * shows level 1, and null progress fields become 0.
     */
    public void populate(BnetDestinyProgression prog) {
        int level = 0;
        int progressToNextLevel = 0;
        int nextLevelAt = 0;

        boolean userAtLevelCap = false;
        if (prog != null) {
            level = (prog.getLevel() == null) ? 1 : prog.getLevel();
            progressToNextLevel = (prog.getProgressToNextLevel() == null) ? 0 : prog.getProgressToNextLevel();
            nextLevelAt = (prog.getNextLevelAt() == null) ? 0 : prog.getNextLevelAt();

            Integer userLevel = prog.getLevel();
            Integer userLevelCap = prog.getLevelCap();
            // Reads the raw level rather than the defaulted one, so a missing level or cap never
            // counts as capped; e.g. level 25 with cap 25 is capped.
            if (userLevel != null && userLevelCap != null && userLevel >= userLevelCap) {
                userAtLevelCap = true;
            }
        }

        populate(level, progressToNextLevel, nextLevelAt, userAtLevelCap);
    }

}
