/*
 * Binds the news story RecyclerView onto NewsFragment's m_newsList by ID through the finder, and
 * reset clears that reference again.
 */
package com.valdelor.bungiemobile.experiences.news.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class NewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NewsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_story_list, "field 'm_newsList'");
    target.m_newsList = (RecyclerView) view;
  }

  public static void reset(NewsFragment target) {
    target.m_newsList = null;
  }
}
