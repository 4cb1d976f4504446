/*
 * Binds the eight required views of a statistic-row view holder by id, and later clears them.
 * inject resolves the progress bar and its max label, three rank labels, the title, the right-hand
 * icon and the frame behind it. It throws IllegalStateException naming the field as soon as any id
 * has no view, and casts each found view to its field's type. The order of lookups in inject
 * differs from the layout ids' numeric order but matches the holder's field order. reset nulls all
 * eight fields so the holder releases the row's views.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ProgressBarLayout;

/** Codegen from butterknife */
public class GrimoireCardStatsListItem$ViewHolder$$ViewInjector {
  /**
   * Each lookup either assigns its field or aborts the whole call. Because assignments happen one
   * at a time, fields bound before a missing id stay set after the exception.
   */
  public static void inject(ButterKnife.Finder finder, final GrimoireCardStatsListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_progress_bar_max);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362075" + "' for field 'm_progressBarMax' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_progressBarMax = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_progress_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362076" + "' for field 'm_progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The progress view must be the project's ProgressBarLayout, or this cast throws
    // ClassCastException.
    target.m_progressBar = (ProgressBarLayout) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_rank_0);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362072" + "' for field 'm_rank0TextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_rank0TextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_rank_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362073" + "' for field 'm_rank1TextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_rank1TextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_rank_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362074" + "' for field 'm_rank2TextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_rank2TextView = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362071" + "' for field 'm_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_title = (TextView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_right_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362078" + "' for field 'm_rightImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_rightImageView = (ImageView) view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_ITEM_right_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131362077" + "' for field 'm_rightView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The frame is kept as a plain View with no cast, because the holder only sets its background
    // color and reads its context.
    target.m_rightView = view;
  }

  /**
   * Must clear the same eight fields that inject assigns, so the holder holds no view references
   * after reset.
   */
  public static void reset(GrimoireCardStatsListItem.ViewHolder target) {
    target.m_progressBarMax = null;
    target.m_progressBar = null;
    target.m_rank0TextView = null;
    target.m_rank1TextView = null;
    target.m_rank2TextView = null;
    target.m_title = null;
    target.m_rightImageView = null;
    target.m_rightView = null;
  }
}
