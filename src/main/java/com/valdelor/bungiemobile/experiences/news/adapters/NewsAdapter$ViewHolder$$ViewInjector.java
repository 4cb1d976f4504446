/*
 * Binds the eight text fields of NewsAdapter.ViewHolder to the title, subtitle, author, comment
 * count and four date-part views of a news row, and clears them again. Every id is required.
 * inject looks each one up in turn, casts it to TextView, and throws IllegalStateException naming
 * the field at the first id the finder cannot resolve, leaving earlier fields already set. reset
 * sets all eight fields back to null. The class writes the holder's package-private fields
 * directly, so it has to stay in the same package as NewsAdapter.
 */
package com.valdelor.bungiemobile.experiences.news.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.NEWS_row_title);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362282' for field 'm_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.NEWS_row_subtitle);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362283' for field 'm_subtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_subtitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.NEWS_row_author);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362285' for field 'm_author' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_author = (android.widget.TextView) view;
    view = finder.findById(source, R.id.NEWS_row_comments);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362284' for field 'm_comments' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_comments = (android.widget.TextView) view;
    // The date is split across four required views (day, month, year and time). A row layout that
    // shows the date in a single view therefore fails at this point.
    view = finder.findById(source, R.id.NEWS_row_date_day);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362278' for field 'm_dateDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_dateDay = (android.widget.TextView) view;
    view = finder.findById(source, R.id.NEWS_row_date_month);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362279' for field 'm_dateMonth' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_dateMonth = (android.widget.TextView) view;
    view = finder.findById(source, R.id.NEWS_row_date_year);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362280' for field 'm_dateYear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_dateYear = (android.widget.TextView) view;
    view = finder.findById(source, R.id.NEWS_row_date_time);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362281' for field 'm_dateTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_dateTime = (android.widget.TextView) view;
  }

  /**
   * reset never touches the layout, so it can run after a failed inject as well as after a
   * complete one.
   */
  public static void reset(NewsAdapter.ViewHolder target) {
    target.m_title = null;
    target.m_subtitle = null;
    target.m_author = null;
    target.m_comments = null;
    target.m_dateDay = null;
    target.m_dateMonth = null;
    target.m_dateYear = null;
    target.m_dateTime = null;
  }
}
