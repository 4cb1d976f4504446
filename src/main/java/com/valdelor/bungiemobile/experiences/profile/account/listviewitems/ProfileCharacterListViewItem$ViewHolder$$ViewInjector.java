/*
 * Binds the five views of a character row into ProfileCharacterListViewItem.ViewHolder. inject
 * finds each view by id in the source through ButterKnife's finder, which fails when a required
 * view is absent, and casts it to the field's type. The views are text views for class, level and
 * race/gender, an image view for the emblem and a level progress bar. reset sets every field back
 * to null.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.CharacterLevelProgressBar;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ProfileCharacterListViewItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileCharacterListViewItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_character_item_class_text_view, "field 'm_classTextView'");
    target.m_classTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_character_item_level_text_view, "field 'm_levelTextView'");
    target.m_levelTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_character_item_remote_image_view, "field 'm_remoteImageView'");
    target.m_remoteImageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_character_item_race_gender_text_view, "field 'm_raceGenderTextView'");
    target.m_raceGenderTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_character_item_progress_bar, "field 'm_progressBar'");
    target.m_progressBar = (CharacterLevelProgressBar) view;
  }

  /**
   * After reset the holder references none of its views, so populate must not run again until
   * inject has been called.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileCharacterListViewItem.ViewHolder target) {
    target.m_classTextView = null;
    target.m_levelTextView = null;
    target.m_remoteImageView = null;
    target.m_raceGenderTextView = null;
    target.m_progressBar = null;
  }
}
