/*
 * Butter Knife binder for CreationItemFragment that casts the source to a View and returns the
 * matching binding object.
 */
package com.valdelor.bungiemobile.experiences.creations.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreationItemFragment_ViewBinder implements ViewBinder<CreationItemFragment> {
  @Override public Unbinder bind(Finder finder, CreationItemFragment target, Object source) {
    return new CreationItemFragment_ViewBinding(target, (View) source);
  }
}
