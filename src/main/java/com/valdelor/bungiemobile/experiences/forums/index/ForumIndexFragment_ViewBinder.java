/*
 * Butter Knife binder for ForumIndexFragment: bind does not use the finder and instead casts the
 * source to a View before building the ForumIndexFragment_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumIndexFragment_ViewBinder implements ViewBinder<ForumIndexFragment> {
  @Override public Unbinder bind(Finder finder, ForumIndexFragment target, Object source) {
    // The source must be a View; any other object makes this cast throw ClassCastException.
    return new ForumIndexFragment_ViewBinding(target, (View) source);
  }
}
