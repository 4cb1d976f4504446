/*
 * Looks up the four text views of a stats mode block by id in the given source and stores them in
 * the holder's left and right title and value fields. Each lookup is required, and the field name
 * string is what the lookup's error reports when a view is missing. unbind nulls all four fields
 * so the holder stops referencing the views.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.viewholders;

import com.valdelor.bungiemobile.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StatsModeBlockViewHolder$$ViewBinder<T extends StatsModeBlockViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATSMODE_block_left_title, "field 'm_leftTitleView'");
    target.m_leftTitleView = finder.<TextView>castView(view, R.id.STATSMODE_block_left_title, "field 'm_leftTitleView'");
    view = finder.findRequiredView(source, R.id.STATSMODE_block_left_value, "field 'm_leftValueView'");
    target.m_leftValueView = finder.<TextView>castView(view, R.id.STATSMODE_block_left_value, "field 'm_leftValueView'");
    view = finder.findRequiredView(source, R.id.STATSMODE_block_right_title, "field 'm_rightTitleView'");
    target.m_rightTitleView = finder.<TextView>castView(view, R.id.STATSMODE_block_right_title, "field 'm_rightTitleView'");
    view = finder.findRequiredView(source, R.id.STATSMODE_block_right_value, "field 'm_rightValueView'");
    target.m_rightValueView = finder.<TextView>castView(view, R.id.STATSMODE_block_right_value, "field 'm_rightValueView'");
  }

  @Override public void unbind(T target) {
    target.m_leftTitleView = null;
    target.m_leftValueView = null;
    target.m_rightTitleView = null;
    target.m_rightValueView = null;
  }
}
