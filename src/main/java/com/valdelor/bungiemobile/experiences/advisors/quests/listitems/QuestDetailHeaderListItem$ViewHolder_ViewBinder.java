/*
 * Creates the view binding for the quest header holder, returning it as the Unbinder that later
 * clears the banner, title and description views.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestDetailHeaderListItem$ViewHolder_ViewBinder implements ViewBinder<QuestDetailHeaderListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, QuestDetailHeaderListItem.ViewHolder target, Object source) {
    return new QuestDetailHeaderListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
