/*
 * Butter Knife binder for the stream-event holder: bind hands the holder and source view to a new
 * binding, which sets the title and live-light image fields and is returned so they can be cleared
 * later.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeaturedStreamEventItem$FeaturedStreamEventViewHolder_ViewBinder implements ViewBinder<FeaturedStreamEventItem.FeaturedStreamEventViewHolder> {
  @Override public Unbinder bind(Finder finder, FeaturedStreamEventItem.FeaturedStreamEventViewHolder target, Object source) {
    return new FeaturedStreamEventItem$FeaturedStreamEventViewHolder_ViewBinding<>(target, finder, source);
  }
}
