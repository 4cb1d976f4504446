/*
 * Creates the view binding for a step row holder, returning it as the Unbinder that later clears
 * the number and title views.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestDetailStepListItem$ViewHolder_ViewBinder implements ViewBinder<QuestDetailStepListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, QuestDetailStepListItem.ViewHolder target, Object source) {
    return new QuestDetailStepListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
