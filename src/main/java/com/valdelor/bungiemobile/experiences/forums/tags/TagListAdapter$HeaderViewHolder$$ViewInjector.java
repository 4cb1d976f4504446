/*
 * Binds the header holder's text view. inject finds the required view header_textview in the
 * source and stores it in m_headerTextView, throwing with the field name if it is missing; reset
 * sets the field to null.
 */
package com.valdelor.bungiemobile.experiences.forums.tags;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class TagListAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.forums.tags.TagListAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_textview, "field 'm_headerTextView'");
    target.m_headerTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.forums.tags.TagListAdapter.HeaderViewHolder target) {
    target.m_headerTextView = null;
  }
}
