/*
 * Binds the five required views of a bonus-row view holder by id, and later clears them. inject
 * looks up each id through the supplied finder on the source object. If a lookup comes back null,
 * it throws IllegalStateException naming the field; otherwise it casts the view to the field's
 * declared type and assigns it. reset nulls the same five fields so the holder stops referencing
 * the row's views. The holder's populate dereferences every one of these fields without checking,
 * so it can only run after a successful inject.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ProgressBarLayout;

/** Codegen from butterknife */
public class GrimoireCardStatsBonusListItem$ViewHolder$$ViewInjector {
  /**
   * Lookups run in declaration order and stop at the first missing view. Fields assigned before
   * that point stay set and later ones are left untouched, so a failed inject can leave the holder
   * half-bound.
   */
  public static void inject(ButterKnife.Finder finder, final GrimoireCardStatsBonusListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_BONUS_ITEM_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362065" + "' for field 'm_titleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view that has the right id but a different widget type fails here with ClassCastException
    // rather than with the missing-view message.
    target.m_titleTextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_BONUS_ITEM_subtitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362066" + "' for field 'm_subtitleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_subtitleTextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_BONUS_ITEM_progress_bar_max);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362067" + "' for field 'm_progressBarMaxTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_progressBarMaxTextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_BONUS_ITEM_progress_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362068" + "' for field 'm_progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The progress bar is cast to the project's ProgressBarLayout, so the layout must use that
    // class for this id, not a plain framework progress bar.
    target.m_progressBar = (ProgressBarLayout) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_BONUS_ITEM_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362069" + "' for field 'm_descriptionTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_descriptionTextView = (TextView) view;
  }

  /**
   * Clears exactly the five fields that inject assigns; any field added to one method must be
   * added to the other to keep them symmetric.
   */
  public static void reset(GrimoireCardStatsBonusListItem.ViewHolder target) {
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_progressBarMaxTextView = null;
    target.m_progressBar = null;
    target.m_descriptionTextView = null;
  }
}
