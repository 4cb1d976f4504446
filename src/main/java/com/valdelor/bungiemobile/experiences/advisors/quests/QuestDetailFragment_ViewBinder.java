package com.valdelor.bungiemobile.experiences.advisors.quests;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Simple convenience class that just uses the specific binder for its implementation. */
public final class QuestDetailFragment_ViewBinder
    implements ViewBinder<QuestDetailFragment> {
  /**
   * Delegates to QuestDetailFragment_ViewBinding; the returned Unbinder clears what it bound.
   */
  @Override public Unbinder bind(Finder finder, QuestDetailFragment target, Object source) {
    return new QuestDetailFragment_ViewBinding<>(target, finder, source);
  }
}
