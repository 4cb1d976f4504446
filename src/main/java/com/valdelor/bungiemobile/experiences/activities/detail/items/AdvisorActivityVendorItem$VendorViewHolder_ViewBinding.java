/*
 * Finds a vendor row's icon, title, stock-refresh and subtitle views by resource ID and stores
 * them in the VendorViewHolder. Unbind clears all four fields, once only.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorActivityVendorItem$VendorViewHolder_ViewBinding<T extends AdvisorActivityVendorItem.VendorViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityVendorItem$VendorViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the source or names a view of another type, so
    // the vendor layout must provide all four views.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_stockRefreshTextView = finder.findRequiredViewAsType(source, R.id.stockRefreshTextView, "field 'm_stockRefreshTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the stored target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_stockRefreshTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
