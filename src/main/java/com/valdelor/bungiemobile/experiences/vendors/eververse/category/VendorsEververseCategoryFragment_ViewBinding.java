/*
 * Binds VendorsEververseCategoryFragment's m_recyclerView to the RecyclerView with id RecyclerView
 * in the source. unbind nulls that field and drops the target. Calls must run in that order, and
 * unbind only once; a repeated unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from VendorsEververseCategoryFragment's annotations; the class its VendorsEververseCategoryFragment_ViewBinder names).
public class VendorsEververseCategoryFragment_ViewBinding<T extends VendorsEververseCategoryFragment> implements Unbinder {
  protected T target;

  public VendorsEververseCategoryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or one that is not a RecyclerView, makes this lookup throw rather than leave
    // the field null.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.RecyclerView, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
