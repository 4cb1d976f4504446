/*
 * Butter Knife binder for CreationsFilterFragment: it casts the source to a View and returns the
 * matching binding, which fails if the source is not a View.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreationsFilterFragment_ViewBinder implements ViewBinder<CreationsFilterFragment> {
  @Override public Unbinder bind(Finder finder, CreationsFilterFragment target, Object source) {
    return new CreationsFilterFragment_ViewBinding(target, (View) source);
  }
}
