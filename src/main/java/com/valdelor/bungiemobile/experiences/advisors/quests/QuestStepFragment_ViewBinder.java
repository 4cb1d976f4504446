package com.valdelor.bungiemobile.experiences.advisors.quests;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Simple convenience class that just uses the specific binder for its implementation. */
public final class QuestStepFragment_ViewBinder
    implements ViewBinder<QuestStepFragment> {
  /**
   * Delegates to QuestStepFragment_ViewBinding; the returned Unbinder clears the bound view.
   */
  @Override public Unbinder bind(Finder finder, QuestStepFragment target, Object source) {
    return new QuestStepFragment_ViewBinding<>(target, finder, source);
  }
}
