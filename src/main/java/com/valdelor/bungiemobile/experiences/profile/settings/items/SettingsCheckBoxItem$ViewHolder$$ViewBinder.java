/*
 * Binds SettingsCheckBoxItem's view holder with ButterKnife. bind requires the title, summary and
 * check image views by id, casting the first two to TextView and the third to ImageView; unbind
 * nulls all three fields.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SettingsCheckBoxItem$ViewHolder$$ViewBinder<T extends SettingsCheckBoxItem.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SETTINGS_CHECKBOX_TITLE_TEXT_VIEW, "field 'm_titleView'");
    target.m_titleView = (TextView) finder.castView(view, R.id.SETTINGS_CHECKBOX_TITLE_TEXT_VIEW, "field 'm_titleView'");
    view = finder.findRequiredView(source, R.id.SETTINGS_CHECKBOX_SUMMARY_TEXT_VIEW, "field 'm_summaryView'");
    target.m_summaryView = (TextView) finder.castView(view, R.id.SETTINGS_CHECKBOX_SUMMARY_TEXT_VIEW, "field 'm_summaryView'");
    // The check mark is an ImageView, so its state shows only through the image the holder sets on
    // it.
    view = finder.findRequiredView(source, R.id.SETTINGS_CHECKBOX_CHECK_IMAGE_VIEW, "field 'm_checkboxView'");
    target.m_checkboxView = (ImageView) finder.castView(view, R.id.SETTINGS_CHECKBOX_CHECK_IMAGE_VIEW, "field 'm_checkboxView'");
  }

  @Override public void unbind(T target) {
    target.m_titleView = null;
    target.m_summaryView = null;
    target.m_checkboxView = null;
  }
}
