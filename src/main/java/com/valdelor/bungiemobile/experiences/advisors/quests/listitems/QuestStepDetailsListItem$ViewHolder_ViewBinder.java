/*
 * Lets ButterKnife bind a QuestStepDetailsListItem.ViewHolder: bind builds the binding object,
 * which looks up its four views in source at once, and returns it for later unbinding.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestStepDetailsListItem$ViewHolder_ViewBinder
    implements ViewBinder<QuestStepDetailsListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestStepDetailsListItem.ViewHolder target, Object source) {
    return new QuestStepDetailsListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
