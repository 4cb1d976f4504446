/*
 * Looks up GearFragment's recycler view by id when constructed and sets that field back to null on
 * unbind.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class GearFragment_ViewBinding<T extends com.valdelor.bungiemobile.experiences.equipment.gear.GearFragment> implements Unbinder {
  protected T target;

  public GearFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the source lacks config_recycler_view or that view is not a
    // ConfigRecyclerView.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.config_recycler_view, "field 'm_recyclerView'", ConfigRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
