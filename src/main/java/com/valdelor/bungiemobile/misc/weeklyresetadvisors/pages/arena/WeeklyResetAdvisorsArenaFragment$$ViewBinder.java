/*
 * ButterKnife binder that attaches the fragment's single required item view to m_itemView and
 * clears it again on unbind.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.arena;

import android.view.View;

import butterknife.ButterKnife;

public class WeeklyResetAdvisorsArenaFragment$$ViewBinder<T extends com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.arena.WeeklyResetAdvisorsArenaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding outright if the layout lacks this view, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, 2131625197, "field 'm_itemView'");
    target.m_itemView = view;
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference stops the fragment holding on to a view after the view has been
    // released.
    target.m_itemView = null;
  }
}
