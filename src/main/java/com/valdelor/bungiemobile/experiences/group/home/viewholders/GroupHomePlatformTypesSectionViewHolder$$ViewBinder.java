/*
 * Connects the section holder's two platform slot fields to the views with ids platformView0 and
 * platformView1 inside the given source, and clears both fields on unbind.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.view.View;

import butterknife.ButterKnife;
import com.valdelor.bungiemobile.R;

public class GroupHomePlatformTypesSectionViewHolder$$ViewBinder<T extends com.valdelor.bungiemobile.experiences.group.home.viewholders.GroupHomePlatformTypesSectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is missing from the layout, ButterKnife fails here and names
    // the field in its message.
    view = finder.findRequiredView(source, R.id.platformView0, "field 'm_platformView0'");
    target.m_platformView0 = view;
    view = finder.findRequiredView(source, R.id.platformView1, "field 'm_platformView1'");
    target.m_platformView1 = view;
  }

  @Override public void unbind(T target) {
    target.m_platformView0 = null;
    target.m_platformView1 = null;
  }
}
