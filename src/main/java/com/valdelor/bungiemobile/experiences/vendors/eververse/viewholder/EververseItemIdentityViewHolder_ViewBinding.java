/*
 * Generated binding that fills each @BindView field of the item identity holder from the view tree
 * under source, and clears them again on unbind. The constructor does every lookup up front.
 * findRequiredViewAsType fails if an id is missing or the view has the wrong type, so a layout
 * mismatch shows up at bind time rather than later in populate. Each binding can be unbound only
 * once.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseCostsView;
import com.valdelor.bungiemobile.experiences.vendors.view.VendorsInventoryIconView;

// Generated code from Butter Knife. Do not modify!
public class EververseItemIdentityViewHolder_ViewBinding<T extends EververseItemIdentityViewHolder> implements Unbinder {
  protected T target;

  public EververseItemIdentityViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconView = finder.findRequiredViewAsType(source, R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_ICON, "field 'm_iconView'", VendorsInventoryIconView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_TITLE, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_SUBTITLE, "field 'm_subtitleTextView'", TextView.class);
    target.m_acquiredView = finder.findRequiredViewAsType(source, R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_ACQUIRED, "field 'm_acquiredView'", TextView.class);
    target.m_costsView = finder.findRequiredViewAsType(source, R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_COST, "field 'm_costsView'", VendorsEververseCostsView.class);
    // The background field is a plain View, so it is found without a type check.
    target.m_backgroundView = finder.findRequiredView(source, R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_BACKGROUND, "field 'm_backgroundView'");
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.vendor_detail_item_detail_header_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_acquiredView = null;
    target.m_costsView = null;
    target.m_backgroundView = null;
    target.m_loadingView = null;

    // Clearing target releases the holder and marks this binding as used up.
    this.target = null;
  }
}
