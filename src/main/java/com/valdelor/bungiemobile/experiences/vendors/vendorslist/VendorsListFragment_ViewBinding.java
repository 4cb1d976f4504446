/*
 * Binds the fragment's recycler view and optional details pane by view id and clears both on
 * unbind, holding the target until then so a second unbind can be detected.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class VendorsListFragment_ViewBinding<T extends VendorsListFragment> implements Unbinder {
  protected T target;

  public VendorsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The recycler view must exist in the layout; the details view is looked up as optional and
    // may be null.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.vendors_list_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
    target.m_detailsView = finder.findOptionalView(source, R.id.vendor_details_constraint_layout);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_detailsView = null;

    this.target = null;
  }
}
