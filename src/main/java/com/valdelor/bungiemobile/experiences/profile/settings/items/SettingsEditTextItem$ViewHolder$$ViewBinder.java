/*
 * Binds SettingsEditTextItem's view holder with ButterKnife: bind requires the title and edit text
 * views by id and casts both to TextView, and unbind nulls them.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SettingsEditTextItem$ViewHolder$$ViewBinder<T extends SettingsEditTextItem.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SETTINGS_EDITTEXT_TITLE_TEXT_VIEW, "field 'm_titleView'");
    target.m_titleView = (TextView) finder.castView(view, R.id.SETTINGS_EDITTEXT_TITLE_TEXT_VIEW, "field 'm_titleView'");
    // The edit field is cast to TextView to match the holder's field type, so any TextView
    // subclass in the layout passes.
    view = finder.findRequiredView(source, R.id.SETTINGS_EDITTEXT_TEXT, "field 'm_editTextView'");
    target.m_editTextView = (TextView) finder.castView(view, R.id.SETTINGS_EDITTEXT_TEXT, "field 'm_editTextView'");
  }

  @Override public void unbind(T target) {
    target.m_titleView = null;
    target.m_editTextView = null;
  }
}
