/*
 * Creates the view binding for the current-step list item's holder, returning it as the Unbinder
 * that later releases the banner, title, description and flavor text views.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestDetailCurrentStepListItem$ViewHolder_ViewBinder implements ViewBinder<QuestDetailCurrentStepListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, QuestDetailCurrentStepListItem.ViewHolder target, Object source) {
    return new QuestDetailCurrentStepListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
