/*
 * Butter Knife binder for CreationsFragment that hands the finder and the uncast source to the
 * generic binding class.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreationsFragment_ViewBinder implements ViewBinder<CreationsFragment> {
  @Override public Unbinder bind(Finder finder, CreationsFragment target, Object source) {
    return new CreationsFragment_ViewBinding<>(target, finder, source);
  }
}
