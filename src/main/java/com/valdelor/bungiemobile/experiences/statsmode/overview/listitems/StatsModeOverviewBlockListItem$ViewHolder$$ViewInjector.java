/*
 * Binds the block row holder's four text fields to views found in source and later clears them;
 * inject fetches each id through the finder, casts it to TextView and assigns it to the target,
 * while reset nulls the same fields.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeOverviewBlockListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeOverviewBlockListItem.ViewHolder target, Object source) {
    View view;
    // The description string names the field in the error raised when this id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.STATSMODE_block_left_title, "field 'm_leftTitleView'");
    target.m_leftTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.STATSMODE_block_left_value, "field 'm_leftValueView'");
    target.m_leftValueView = (TextView) view;
    view = finder.findRequiredView(source, R.id.STATSMODE_block_right_title, "field 'm_rightTitleView'");
    target.m_rightTitleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.STATSMODE_block_right_value, "field 'm_rightValueView'");
    target.m_rightValueView = (TextView) view;
  }

  public static void reset(StatsModeOverviewBlockListItem.ViewHolder target) {
    target.m_leftTitleView = null;
    target.m_leftValueView = null;
    target.m_rightTitleView = null;
    target.m_rightValueView = null;
  }
}
