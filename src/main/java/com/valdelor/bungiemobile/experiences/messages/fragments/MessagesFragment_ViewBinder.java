/*
 * Butter Knife entry point for MessagesFragment: bind ignores the finder and builds a
 * MessagesFragment_ViewBinding from the target and the source.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class MessagesFragment_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.messages.fragments.MessagesFragment> {
  @Override
  public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.messages.fragments.MessagesFragment target, Object source) {
    // The source must be a View; anything else throws ClassCastException.
    return new MessagesFragment_ViewBinding(target, (View) source);
  }
}
