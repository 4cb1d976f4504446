/*
 * Binds SettingsHeaderItem's view holder with ButterKnife: bind requires the header text view by
 * id and casts it to TextView, and unbind nulls the field.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SettingsHeaderItem$ViewHolder$$ViewBinder<T extends SettingsHeaderItem.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SETTINGS_HEADER_TEXT_VIEW, "field 'm_titleView'");
    // A missing or wrongly typed view fails here with the field description.
    target.m_titleView = (TextView) finder.castView(view, R.id.SETTINGS_HEADER_TEXT_VIEW, "field 'm_titleView'");
  }

  @Override public void unbind(T target) {
    target.m_titleView = null;
  }
}
