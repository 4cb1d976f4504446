/*
 * Binds VendorsEververseMetaItemFragment's m_recyclerView to the view with id
 * EVERVERSE_META_ITEM_RECYCLER_VIEW at construction. unbind nulls that field and the target. Each
 * binding can be unbound only once; a later call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from VendorsEververseMetaItemFragment's annotations; the class its VendorsEververseMetaItemFragment_ViewBinder names).
public class VendorsEververseMetaItemFragment_ViewBinding<T extends VendorsEververseMetaItemFragment> implements Unbinder {
  protected T target;

  public VendorsEververseMetaItemFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: it throws if the layout has no such id or the view is not a RecyclerView,
    // instead of binding null.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.EVERVERSE_META_ITEM_RECYCLER_VIEW, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
