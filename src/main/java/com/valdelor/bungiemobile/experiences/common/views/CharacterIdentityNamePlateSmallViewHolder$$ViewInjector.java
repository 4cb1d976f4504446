/*
 * ButterKnife binding for CharacterIdentityNamePlateSmallViewHolder. inject looks up four required
 * views in source and casts each to its field's type: the emblem LoaderImageView, the class and
 * level TextViews, and the CharacterLevelProgressBar. reset nulls all four fields again.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class CharacterIdentityNamePlateSmallViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is missing, and each cast fails
    // when the view has another type. Any layout bound here must supply all four views with the
    // right types.
    view = finder.findRequiredView(source, R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_loader_image_view, "field 'm_loaderImageView'");
    target.m_loaderImageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_class_text_view, "field 'm_classTextView'");
    target.m_classTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_level_text_view, "field 'm_levelTextView'");
    target.m_levelTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.COMMON_CHARACTER_IDENTITY_NAME_PLATE_progress_bar, "field 'm_progressBar'");
    target.m_progressBar = (com.valdelor.bungiemobile.experiences.common.views.CharacterLevelProgressBar) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder target) {
    target.m_loaderImageView = null;
    target.m_classTextView = null;
    target.m_levelTextView = null;
    target.m_progressBar = null;
  }
}
