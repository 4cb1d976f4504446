/*
 * Creates an ObjectiveViewHolder_ViewBinding for a target holder and its source, returning it as
 * the Unbinder that later clears those bindings.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ObjectiveViewHolder_ViewBinder implements ViewBinder<ObjectiveViewHolder> {
    @Override public Unbinder bind(Finder finder, ObjectiveViewHolder target, Object source) {
        return new ObjectiveViewHolder_ViewBinding<>(target, finder, source);
    }
}
