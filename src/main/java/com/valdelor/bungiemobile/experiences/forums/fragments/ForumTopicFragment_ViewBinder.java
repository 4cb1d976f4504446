/*
 * Butter Knife binder for ForumTopicFragment: bind passes the finder, target and source to a new
 * ForumTopicFragment_ViewBinding and returns that binding as the Unbinder used later to release
 * the views.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicFragment_ViewBinder implements ViewBinder<ForumTopicFragment> {
  @Override public Unbinder bind(Finder finder, ForumTopicFragment target, Object source) {
    return new ForumTopicFragment_ViewBinding<>(target, finder, source);
  }
}
