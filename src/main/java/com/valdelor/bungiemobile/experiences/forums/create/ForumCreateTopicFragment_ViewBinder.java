/*
 * Binds ForumCreateTopicFragment through ButterKnife by casting the source to a View and passing
 * it to the fragment's ViewBinding; a source of any other type fails the cast.
 */
package com.valdelor.bungiemobile.experiences.forums.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumCreateTopicFragment_ViewBinder implements ViewBinder<ForumCreateTopicFragment> {
  @Override public Unbinder bind(Finder finder, ForumCreateTopicFragment target, Object source) {
    return new ForumCreateTopicFragment_ViewBinding(target, (View) source);
  }
}
