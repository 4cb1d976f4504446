/*
 * Butter Knife binder for CreationsSubmitFragment: it casts the source to a View and returns the
 * matching binding, which fails if the source is not a View.
 */
package com.valdelor.bungiemobile.experiences.creations.submit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreationsSubmitFragment_ViewBinder implements ViewBinder<CreationsSubmitFragment> {
  @Override public Unbinder bind(Finder finder, CreationsSubmitFragment target, Object source) {
    return new CreationsSubmitFragment_ViewBinding(target, (View) source);
  }
}
