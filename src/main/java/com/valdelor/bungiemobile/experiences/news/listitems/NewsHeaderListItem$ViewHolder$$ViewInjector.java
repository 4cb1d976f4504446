/*
 * Wires a NewsHeaderListItem.ViewHolder to its layout: inject looks up six views by id in the
 * source and stores each in the matching holder field, casting the two pagers to their pager
 * types. Each lookup uses ButterKnife's findRequiredView, so a layout missing any of these ids
 * fails at inject time, and the quoted field name is used in that failure message. reset nulls the
 * same six fields so the holder no longer keeps references to the views.
 */
package com.valdelor.bungiemobile.experiences.news.listitems;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.DisableableViewPager;

public class NewsHeaderListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsHeaderListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_image_viewpager, "field 'm_storyImageViewPager'");
    target.m_storyImageViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.news_text_viewpager, "field 'm_storyTextViewPager'");
    target.m_storyTextViewPager = (DisableableViewPager) view;
    view = finder.findRequiredView(source, R.id.loading_progressbar, "field 'm_loadingSpinner'");
    target.m_loadingSpinner = view;
    view = finder.findRequiredView(source, R.id.top_stories_loading_layout, "field 'm_storyLoadingLayout'");
    target.m_storyLoadingLayout = view;
    view = finder.findRequiredView(source, R.id.top_stories_content_layout, "field 'm_storyContentLayout'");
    target.m_storyContentLayout = view;
    view = finder.findRequiredView(source, R.id.top_stories_layout, "field 'm_storiesView'");
    target.m_storiesView = view;
  }

  public static void reset(NewsHeaderListItem.ViewHolder target) {
    target.m_storyImageViewPager = null;
    target.m_storyTextViewPager = null;
    target.m_loadingSpinner = null;
    target.m_storyLoadingLayout = null;
    target.m_storyContentLayout = null;
    target.m_storiesView = null;
  }
}
