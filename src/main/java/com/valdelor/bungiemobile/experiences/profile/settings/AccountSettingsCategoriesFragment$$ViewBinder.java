/*
 * Binds the view with the platform list id from the source into the target's m_listView, failing
 * if it is absent, and unbind nulls that field so the fragment stops referencing the list view.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class AccountSettingsCategoriesFragment$$ViewBinder<T extends AccountSettingsCategoriesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'm_listView'");
        target.m_listView = finder.castView(view, android.R.id.list, "field 'm_listView'");
    }
    @Override
    public void unbind(T target) {
        target.m_listView = null;
    }
}
