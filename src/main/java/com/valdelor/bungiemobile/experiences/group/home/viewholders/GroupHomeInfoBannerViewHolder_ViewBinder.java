/*
 * Butter Knife binder for GroupHomeInfoBannerViewHolder: bind builds a
 * GroupHomeInfoBannerViewHolder_ViewBinding, whose constructor fills the holder's seven view
 * fields, and returns it so the caller can later unbind.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GroupHomeInfoBannerViewHolder_ViewBinder implements ViewBinder<GroupHomeInfoBannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupHomeInfoBannerViewHolder target, Object source) {
    return new GroupHomeInfoBannerViewHolder_ViewBinding<>(target, finder, source);
  }
}
