/*
 * Shows a two-button picker for the first two teams of a PgcrProcessedData, each button showing a
 * team's name, icon and score. Clicks on either container go through one TeamClickListener to the
 * Listener passed at construction, along with this holder and the team index. The highlight is set
 * separately by selectTeamIndex, so the visible choice changes only when the owner calls that
 * method.
 */
package com.valdelor.bungiemobile.experiences.pgcr.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrProcessedData;

import java.util.List;

public class PgcrTeamPickerViewHolder {
    public interface Listener {
        public void handlePgcrTeamPickerChooseTeamIndex(PgcrTeamPickerViewHolder viewHolder, int teamIndex);
    }

    @InjectView(R.id.PGCR_fragment_team_picker_left)                View m_leftView;
    @InjectView(R.id.PGCR_fragment_team_picker_team_text_view_left) TextView m_leftTextView;
    @InjectView(R.id.PGCR_fragment_team_picker_score_text_view_left)TextView m_leftScoreTextView;
    @InjectView(R.id.PGCR_fragment_team_picker_right)               View m_rightView;
    @InjectView(R.id.PGCR_fragment_team_button_text_view_right)     TextView m_rightTextView;
    @InjectView(R.id.PGCR_fragment_team_picker_score_text_view_right)TextView m_rightScoreTextView;

    private View m_view;
    private Listener m_listener;

    /**
     * Holding the view holder lets one Listener serve several pickers and know which one was
     * tapped. Left maps to index 0 and right to 1, while other views and a null listener are
     * ignored.
     */
    private class TeamClickListener implements android.view.View.OnClickListener {
        private PgcrTeamPickerViewHolder m_viewHolder;

        public TeamClickListener(PgcrTeamPickerViewHolder viewHolder) {
            m_viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            if (m_listener != null) {
                if (v == m_leftView) {
                    m_listener.handlePgcrTeamPickerChooseTeamIndex(m_viewHolder, 0);
                } else if (v == m_rightView) {
                    m_listener.handlePgcrTeamPickerChooseTeamIndex(m_viewHolder, 1);
                }
            }
        }
    }

    public PgcrTeamPickerViewHolder(View view, Listener listener) {
        m_view = view;

        ButterKnife.inject(this, view);
        m_listener = listener;

        // Starts with the left team highlighted, the same state that selectTeamIndex(0) produces.
        m_leftView.setBackgroundResource(R.color.common_dark_blue);
        m_rightView.setBackgroundResource(R.color.common_dark_blue_disabled);
        TeamClickListener listener2 = new TeamClickListener(this);
        m_leftView.setOnClickListener(listener2);
        m_rightView.setOnClickListener(listener2);
    }

    public void populate(PgcrProcessedData data) {
        List<PgcrProcessedData.Team> teams = data.m_teams;
        // A null list or fewer than two teams hides the whole picker with GONE, so it takes no
        // layout space. Teams past the second are never shown.
        if (teams != null && teams.size() >= 2) {
            m_view.setVisibility(View.VISIBLE);

            PgcrProcessedData.Team team1 = teams.get(0);
            PgcrProcessedData.Team team2 = teams.get(1);

            m_leftTextView.setText(team1.fullNameResId);
            m_rightTextView.setText(team2.fullNameResId);

            // Puts the team icon at the left of the label; each 0 means no drawable on that side.
            m_leftTextView.setCompoundDrawablesWithIntrinsicBounds(team1.iconResId, 0, 0, 0);
            m_rightTextView.setCompoundDrawablesWithIntrinsicBounds(team2.iconResId, 0, 0, 0);

            m_leftScoreTextView.setText("" + team1.score);
            m_rightScoreTextView.setText("" + team2.score);
        } else {
            m_view.setVisibility(View.GONE);
        }
    }

    /**
     * Any index other than 0 or 1 gives both buttons the disabled colour.
     */
    public void selectTeamIndex(int teamIndex) {
        m_leftView.setBackgroundResource(teamIndex == 0 ? R.color.common_dark_blue : R.color.common_dark_blue_disabled);
        m_rightView.setBackgroundResource(teamIndex == 1 ? R.color.common_dark_blue : R.color.common_dark_blue_disabled);
    }
}
