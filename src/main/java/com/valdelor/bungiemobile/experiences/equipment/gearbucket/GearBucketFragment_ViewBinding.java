/*
 * Finds the fragment's list view by its id through the ButterKnife finder, which requires the view
 * to exist with the right type, and keeps the target. unbind sets the field and the target back to
 * null; calling unbind a second time throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;

public class GearBucketFragment_ViewBinding<T extends GearBucketFragment> implements Unbinder {
  protected T target;

  public GearBucketFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_listView = finder.findRequiredViewAsType(source, R.id.FRAGMENT_CHARACTER_INFO_configListView, "field 'm_listView'", ConfigRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;

    this.target = null;
  }
}
