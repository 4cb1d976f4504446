/*
 * Butter Knife binder for FeaturedArticleItem.ViewHolder: bind wraps the holder and its source
 * view in a new binding, which fills the holder's view fields at once and is returned as the
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeaturedArticleItem$ViewHolder_ViewBinder implements ViewBinder<FeaturedArticleItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, FeaturedArticleItem.ViewHolder target, Object source) {
    return new FeaturedArticleItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
