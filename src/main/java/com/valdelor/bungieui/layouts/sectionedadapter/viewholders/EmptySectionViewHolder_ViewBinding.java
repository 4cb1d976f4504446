/*
 * Binds an empty-section view holder to its layout by storing the TextView with the empty-list id
 * in m_emptyView. Unbind clears that field and the target, and a repeated unbind throws because
 * the target is already null.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;

public class EmptySectionViewHolder_ViewBinding implements Unbinder {
  private EmptySectionViewHolder target;

  public EmptySectionViewHolder_ViewBinding(EmptySectionViewHolder target, View source) {
    this.target = target;

    target.m_emptyView = Utils.findRequiredViewAsType(source, R.id.LISTITEM_empty, "field 'm_emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptySectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_emptyView = null;
  }
}
