/*
 * Binds a RecyclerViewFragment for Butter Knife by returning a RecyclerViewFragment_ViewBinding
 * built from the target, the finder and the view source.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecyclerViewFragment_ViewBinder implements ViewBinder<RecyclerViewFragment> {
  @Override
  public Unbinder bind(Finder finder, RecyclerViewFragment target, Object source) {
    return new RecyclerViewFragment_ViewBinding<>(target, finder, source);
  }
}
