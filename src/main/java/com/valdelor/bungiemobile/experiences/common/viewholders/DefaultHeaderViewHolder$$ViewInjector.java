/*
 * ButterKnife binding for DefaultHeaderViewHolder. inject finds the header title and detail views
 * in source, both required, and stores them as TextViews. reset nulls both fields so the holder
 * stops referencing the views.
 */
package com.valdelor.bungiemobile.experiences.common.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DefaultHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.common.viewholders.DefaultHeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.DEFAULTLIST_header_title, "field 'm_headerTitleTextView'");
    target.m_headerTitleTextView = (android.widget.TextView) view;
    // This lookup is required too, so a layout without the detail view fails here even when only
    // the title is ever set.
    view = finder.findRequiredView(source, R.id.DEFAULTLIST_header_detail, "field 'm_headerDetailTextView'");
    target.m_headerDetailTextView = (android.widget.TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.common.viewholders.DefaultHeaderViewHolder target) {
    target.m_headerTitleTextView = null;
    target.m_headerDetailTextView = null;
  }
}
