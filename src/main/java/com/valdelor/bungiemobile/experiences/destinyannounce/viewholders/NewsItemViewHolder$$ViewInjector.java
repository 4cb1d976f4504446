/*
 * Binds the title, subtitle, date and feed-icon views of a news row into a NewsItemViewHolder, and
 * clears them again. The three text views are required and raise IllegalStateException when
 * missing. The icon is looked up without a check. reset nulls all four fields.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NewsItemViewHolder$$ViewInjector {
  /**
   * The lookups run in order: title, subtitle, date, icon. The first missing required view aborts
   * binding, so the later fields are never assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.NewsItemViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.news_item_title_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361922' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.news_item_subtitle_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361923' for field 'subtitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subtitleView = (TextView) view;
    view = finder.findById(source, R.id.news_item_date_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361921' for field 'dateView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateView = (TextView) view;
    // The icon has no null check, matching @Optional on the field. A layout without this id leaves
    // feedTypeImageView null, so callers must check it before use.
    view = finder.findById(source, R.id.news_item_icon_imageview);
    target.feedTypeImageView = (ImageView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.NewsItemViewHolder target) {
    target.titleView = null;
    target.subtitleView = null;
    target.dateView = null;
    target.feedTypeImageView = null;
  }
}
