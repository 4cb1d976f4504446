/*
 * Gives ButterKnife a factory for QuestListItem.ViewHolder: bind builds the binding object, which
 * looks up the holder's views in source right away, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestListItem$ViewHolder_ViewBinder implements ViewBinder<QuestListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, QuestListItem.ViewHolder target, Object source) {
    return new QuestListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
