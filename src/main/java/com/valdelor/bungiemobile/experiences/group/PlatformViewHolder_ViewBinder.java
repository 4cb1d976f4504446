/*
 * Creates a PlatformViewHolder_ViewBinding for the holder, which binds its views at construction
 * and is returned as the Unbinder that clears them.
 */
package com.valdelor.bungiemobile.experiences.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformViewHolder_ViewBinder implements ViewBinder<PlatformViewHolder> {
  @Override public Unbinder bind(Finder finder, PlatformViewHolder target, Object source) {
    return new PlatformViewHolder_ViewBinding<PlatformViewHolder>(target, finder, source);
  }
}
