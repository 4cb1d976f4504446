/*
 * Looks up the identity view and recycler view in the source when constructed and stores them in
 * the fragment's fields. unbind nulls those fields and drops the target.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class VendorsEververseFragment_ViewBinding<T extends VendorsEververseFragment> implements Unbinder {
  protected T target;

  public VendorsEververseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_identityView = finder.findRequiredView(source, R.id.bnetapp_eververse_identity_view, "field 'm_identityView'");
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.bnetapp_eververse_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_identityView = null;
    target.m_recyclerView = null;

    this.target = null;
  }
}
