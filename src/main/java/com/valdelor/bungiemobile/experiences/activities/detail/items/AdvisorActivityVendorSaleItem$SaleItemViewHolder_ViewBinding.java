/*
 * The constructor assigns the holder's icon view and title TextView from the source by resource id
 * and keeps the target. unbind uses that stored target to null both fields again, and it may run
 * only once.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class AdvisorActivityVendorSaleItem$SaleItemViewHolder_ViewBinding<T extends AdvisorActivityVendorSaleItem.SaleItemViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityVendorSaleItem$SaleItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_itemIconView = finder.findRequiredView(source, R.id.item_icon_view, "field 'm_itemIconView'");
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'm_titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_itemIconView = null;
    target.m_titleTextView = null;

    this.target = null;
  }
}
