/*
 * Butter Knife binding that assigns the views in a VendorDetailsFragment layout to the fragment's
 * fields and clears them again. The constructor looks up each view by its resource id in the
 * source. unbind sets all seven fields back to null and drops the target. A binding can be unbound
 * only once.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.reputation.view.AdvisorsDiamondProgressBar;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorDetailsFragment_ViewBinding<T extends com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType looks up each id in source; the quoted field name is the text used in
   * the error raised when the view is missing or has the wrong type.
   */
  public VendorDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.vendorDetailsRecycler, "field 'm_recyclerView'", RecyclerView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.vendor_details_header_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_header_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_header_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_vendorIdentityLoadingView = finder.findRequiredViewAsType(source, R.id.vendor_details_vendor_identity_loader, "field 'm_vendorIdentityLoadingView'", AutoHideProgressBarLoadingView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.vendor_details_header_progress, "field 'm_progressBar'", AdvisorsDiamondProgressBar.class);
    target.m_rankTextView = finder.findRequiredViewAsType(source, R.id.vendor_details_header_rank, "field 'm_rankTextView'", TextView.class);
  }

  /**
   * Nulling the fields keeps the fragment from holding views after they are unbound. Clearing
   * target makes a second unbind call throw IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_vendorIdentityLoadingView = null;
    target.m_progressBar = null;
    target.m_rankTextView = null;

    this.target = null;
  }
}
