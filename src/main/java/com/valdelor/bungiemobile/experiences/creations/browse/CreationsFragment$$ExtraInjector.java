/*
 * Copies the "FILTER" argument from the source into the fragment's m_mode. When the argument is
 * missing, it throws IllegalStateException. The key must match the one
 * CreationsFragment.newInstance stores.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetCommunityContentSortMode;
import com.f2prateek.dart.Dart;

public class CreationsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.creations.browse.CreationsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "FILTER");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'FILTER' for field 'm_mode' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the stored value is not a sort mode.
    target.m_mode = (BnetCommunityContentSortMode) value;
  }
}
