/*
 * Binds the four TextViews of a StatsModeBlockViewHolder, a left and a right title/value pair,
 * from a source view, and reset sets them back to null. Views are looked up and assigned one at a
 * time in this order: left title, left value, right title, right value.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeBlockViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StatsModeBlockViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.STATSMODE_block_left_title);
    // Every view is required. The first missing id throws IllegalStateException, so fields earlier
    // in the order stay bound and later ones are left unchanged.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362423' for field 'm_leftTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_leftTitleView = (TextView) view;
    view = finder.findById(source, R.id.STATSMODE_block_left_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362424' for field 'm_leftValueView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_leftValueView = (TextView) view;
    view = finder.findById(source, R.id.STATSMODE_block_right_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362425' for field 'm_rightTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_rightTitleView = (TextView) view;
    view = finder.findById(source, R.id.STATSMODE_block_right_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362426' for field 'm_rightValueView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_rightValueView = (TextView) view;
  }

  /**
   * Clears all four references so the holder no longer points at the views it was bound to.
   */
  public static void reset(StatsModeBlockViewHolder target) {
    target.m_leftTitleView = null;
    target.m_leftValueView = null;
    target.m_rightTitleView = null;
    target.m_rightValueView = null;
  }
}
