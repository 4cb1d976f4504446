package com.valdelor.bungiemobile.experiences.forums.tags;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class TagListAdapter$TagViewHolder$$ViewInjector {
  /**
   * Binds the tag row holder's text view. inject finds the required view tag_textview in the
   * source and stores it in m_tagTextView, throwing with the field name if it is missing; reset
   * sets the field to null.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.forums.tags.TagListAdapter.TagViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_textview, "field 'm_tagTextView'");
    target.m_tagTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.forums.tags.TagListAdapter.TagViewHolder target) {
    target.m_tagTextView = null;
  }
}
