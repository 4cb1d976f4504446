/*
 * Fills one round row with a numbered label, the boss's name and icon, and the enemy race name.
 * newInstance inflates the row and keeps its root in m_view. The bound fields must be set by the
 * matching binding class before populate runs. populate takes the zero-based position from its
 * container and an image requester used only for the boss icon. A missing boss or race definition
 * clears the matching text.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallengeRound;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyCombatantDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;

public class AdvisorsElderChallengeRoundViewHolder extends ItemViewHolder {
    public final View m_view;
    @BindView(R.id.NumberTextView)          TextView            m_numberTextView;
    @BindView(R.id.IconImageView)           LoaderImageView     m_iconImageView;
    @BindView(R.id.BossTextView)            TextView            m_bossTextView;
    @BindView(R.id.RaceTextView)            TextView            m_raceTextView;

    public static AdvisorsElderChallengeRoundViewHolder newInstance(LayoutInflater layoutInflater) {
        final int layoutId = getDefaultLayoutResId();
        final View itemView = layoutInflater.inflate(layoutId, null);
        return new AdvisorsElderChallengeRoundViewHolder(itemView);
    }

    private AdvisorsElderChallengeRoundViewHolder(View itemView) {
        super(itemView);

        m_view = itemView;
    }

    public static int getDefaultLayoutResId() { return R.layout.view_advisors_elder_challenge_round; }

    public void populate(int number, DataAdvisorsElderChallengeRound data, ImageRequester imageRequester) {
        final Context context = m_view.getContext();

        // A null context or format gives null text, which clears the label instead of leaving old
        // text in place.
        final String numberStringFormat = (context != null) ? context.getString(R.string.advisors_elder_challenge_round_number_format) : null;
        // The index is zero-based, so the round at position 0 has 1 filled into the format string.
        final String numberString = (numberStringFormat != null) ? String.format(numberStringFormat, number + 1) : null;
        m_numberTextView.setText(numberString);

        String bossName = null;
        String bossIcon = null;
        final BnetDestinyCombatantDefinition bossDefinition = data.m_bossDefinition;
        if (bossDefinition != null) {
            bossName = bossDefinition.combatantName;
            bossIcon = bossDefinition.icon;
        }
        m_bossTextView.setText(bossName);
        // The icon load is requested even with no boss definition, in which case the icon path
        // passed in is null.
        m_iconImageView.loadImage(imageRequester, bossIcon);

        String raceName = null;
        final BnetDestinyEnemyRaceDefinition enemyRaceDefinition = data.m_enemyRaceDefinition;
        if (enemyRaceDefinition != null)
            raceName = enemyRaceDefinition.raceName;
        m_raceTextView.setText(raceName);
    }
}
