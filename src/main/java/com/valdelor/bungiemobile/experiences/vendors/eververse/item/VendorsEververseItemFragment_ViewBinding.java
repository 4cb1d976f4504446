/*
 * Binds VendorsEververseItemFragment's m_recyclerView to the view with id RECYCLER_VIEW at
 * construction. unbind nulls the field and the binding's target, so a second unbind sees no target
 * and throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from VendorsEververseItemFragment's annotations; the class its VendorsEververseItemFragment_ViewBinder names).
public class VendorsEververseItemFragment_ViewBinding<T extends VendorsEververseItemFragment> implements Unbinder {
  protected T target;

  public VendorsEververseItemFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required: it throws when the id is absent or the view is not a RecyclerView,
    // naming the field in the message.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.RECYCLER_VIEW, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
