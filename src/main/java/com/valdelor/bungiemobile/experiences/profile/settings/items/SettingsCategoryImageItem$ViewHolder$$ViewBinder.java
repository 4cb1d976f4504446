/*
 * Binds SettingsCategoryImageItem's view holder with ButterKnife. bind requires the image and
 * title views by id and casts them to LoaderImageView and TextView, and unbind clears both fields.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class SettingsCategoryImageItem$ViewHolder$$ViewBinder<T extends SettingsCategoryImageItem.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail, with the field's description in
    // the message, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.SETTINGS_CATEGORY_IMAGE_IMAGE_VIEW, "field 'm_imageView'");
    target.m_imageView = (LoaderImageView) finder.castView(view, R.id.SETTINGS_CATEGORY_IMAGE_IMAGE_VIEW, "field 'm_imageView'");
    view = finder.findRequiredView(source, R.id.SETTINGS_CATEGORY_IMAGE_TITLE_TEXT_VIEW, "field 'm_titleView'");
    target.m_titleView = (TextView) finder.castView(view, R.id.SETTINGS_CATEGORY_IMAGE_TITLE_TEXT_VIEW, "field 'm_titleView'");
  }

  @Override public void unbind(T target) {
    target.m_imageView = null;
    target.m_titleView = null;
  }
}
