/*
 * Binds the six views of the team picker: inject looks up each required id in source and stores it
 * in the holder, keeping the two clickable containers as plain View and casting the labels to
 * TextView, and reset nulls all six fields. The picker's constructor sets backgrounds and click
 * listeners on these fields right after its ButterKnife.inject call, so they must be filled by
 * then.
 */
package com.valdelor.bungiemobile.experiences.pgcr.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class PgcrTeamPickerViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PgcrTeamPickerViewHolder target, Object source) {
    View view;
    // The containers are not cast because the picker only sets click listeners and background
    // resources on them, both of which View provides.
    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_picker_left, "field 'm_leftView'");
    target.m_leftView = view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_picker_team_text_view_left, "field 'm_leftTextView'");
    target.m_leftTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_picker_score_text_view_left, "field 'm_leftScoreTextView'");
    target.m_leftScoreTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_picker_right, "field 'm_rightView'");
    target.m_rightView = view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_button_text_view_right, "field 'm_rightTextView'");
    target.m_rightTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_picker_score_text_view_right, "field 'm_rightScoreTextView'");
    target.m_rightScoreTextView = (TextView) view;
  }

  public static void reset(PgcrTeamPickerViewHolder target) {
    target.m_leftView = null;
    target.m_leftTextView = null;
    target.m_leftScoreTextView = null;
    target.m_rightView = null;
    target.m_rightTextView = null;
    target.m_rightScoreTextView = null;
  }
}
