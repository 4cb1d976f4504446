/*
 * Butter Knife binding for ViewArmoryItemFragment: the view_armoryitem_list view found in the
 * source is stored in the fragment's m_listView, and unbind clears that field and then the target
 * reference.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from ViewArmoryItemFragment's annotations; the class its ViewArmoryItemFragment_ViewBinder names).
public class ViewArmoryItemFragment_ViewBinding<T extends ViewArmoryItemFragment> implements Unbinder {
  protected T target;

  public ViewArmoryItemFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_listView = finder.findRequiredViewAsType(source, R.id.view_armoryitem_list, "field 'm_listView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;

    this.target = null;
  }
}
