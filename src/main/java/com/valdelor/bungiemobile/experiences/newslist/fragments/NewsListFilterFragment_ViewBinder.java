/*
 * Butter Knife entry point that binds NewsListFilterFragment's views by creating a
 * NewsListFilterFragment_ViewBinding, which is later unbound.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsListFilterFragment_ViewBinder implements ViewBinder<NewsListFilterFragment> {
  @Override public Unbinder bind(final Finder finder, final NewsListFilterFragment target, Object source) {
    return new NewsListFilterFragment_ViewBinding<>(target, finder, source);
  }
}
