/*
 * Butter Knife entry point that binds NewsListFragment's views by creating a
 * NewsListFragment_ViewBinding for the given target and source.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsListFragment_ViewBinder implements ViewBinder<NewsListFragment> {
  @Override public Unbinder bind(final Finder finder, final NewsListFragment target, Object source) {
    return new NewsListFragment_ViewBinding<>(target, finder, source);
  }
}
