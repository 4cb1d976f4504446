/*
 * Binds the five child views of a profile character row to the holder's fields and clears them
 * again. inject looks up each view in the source by resource id, casts it to the field's type and
 * assigns it. It throws as soon as any id is absent. It must run before the holder's populate
 * reads those fields. reset nulls the same five fields so the holder stops referencing the views.
 */
package com.valdelor.bungiemobile.experiences.profile.account.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileCharacterViewHolder$$ViewInjector {
  /**
   * Lookups run one after another through the shared local view. If a later id is missing, the
   * exception leaves the earlier fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.viewholders.ProfileCharacterViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.PROFILE_account_character_item_class_text_view);
    // A null here means the layout has no view with this id. Throwing now stops populate from
    // later failing on a null field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362351' for field 'm_classTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view with this id is a different widget type.
    target.m_classTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.PROFILE_account_character_item_level_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362353' for field 'm_levelTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_levelTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.PROFILE_account_character_item_remote_image_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362350' for field 'm_remoteImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The layout must declare this id as the custom loader image view, or the cast fails.
    target.m_remoteImageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findById(source, R.id.PROFILE_account_character_item_race_gender_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362352' for field 'm_raceGenderTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_raceGenderTextView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.PROFILE_account_character_item_progress_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362354' for field 'm_progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_progressBar = (com.valdelor.bungiemobile.experiences.common.views.CharacterLevelProgressBar) view;
  }

  /**
   * Clears exactly the fields that inject sets. populate would fail on these nulls until inject
   * runs again.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.viewholders.ProfileCharacterViewHolder target) {
    target.m_classTextView = null;
    target.m_levelTextView = null;
    target.m_remoteImageView = null;
    target.m_raceGenderTextView = null;
    target.m_progressBar = null;
  }
}
