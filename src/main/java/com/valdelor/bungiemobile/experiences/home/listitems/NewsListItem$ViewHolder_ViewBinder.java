/*
 * Butter Knife binder for NewsListItem.ViewHolder: bind returns a new binding that fills the
 * holder's four view fields.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsListItem$ViewHolder_ViewBinder implements ViewBinder<NewsListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, NewsListItem.ViewHolder target, Object source) {
    return new NewsListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
