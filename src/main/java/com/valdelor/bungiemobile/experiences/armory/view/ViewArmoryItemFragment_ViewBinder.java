/*
 * Binds views for a ViewArmoryItemFragment by returning a new ViewArmoryItemFragment_ViewBinding
 * built from the target, finder and source.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewArmoryItemFragment_ViewBinder implements ViewBinder<ViewArmoryItemFragment> {
  @Override
  public Unbinder bind(Finder finder, ViewArmoryItemFragment target, Object source) {
    return new ViewArmoryItemFragment_ViewBinding<>(target, finder, source);
  }
}
