/*
 * Wires AccountSettingsBaseFragment's list field for ButterKnife: bind fills m_listView from the
 * layout, and unbind sets it back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AccountSettingsBaseFragment$$ViewBinder<T extends AccountSettingsBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, and castView
    // fails the same way if the view is not a RecyclerView, so the field is never left silently
    // null.
    view = finder.findRequiredView(source, R.id.FRAGMENT_ACCOUNT_SETTINGS_list_view, "field 'm_listView'");
    target.m_listView = (RecyclerView) finder.castView(view, R.id.FRAGMENT_ACCOUNT_SETTINGS_list_view, "field 'm_listView'");
  }

  @Override public void unbind(T target) {
    target.m_listView = null;
  }
}
