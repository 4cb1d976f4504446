/*
 * Looks up the eight views of the item identity header in the given source and stores them on the
 * view holder. findRequiredViewAsType fails if a view is missing or of the wrong type, and its
 * message names the field. unbind nulls all eight fields and the stored target, so the holder
 * releases the views.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.support.annotation.CallSuper;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseCostsView;
import com.valdelor.bungiemobile.experiences.vendors.view.VendorsInventoryIconView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorsEververseItemIdentityListItem$ViewHolder_ViewBinding<T extends VendorsEververseItemIdentityListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseItemIdentityListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_panelImageView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_PANEL_IMAGE, "field 'm_panelImageView'", LoaderImageView.class);
    target.m_iconView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ITEM_ICON_VIEW, "field 'm_iconView'", VendorsInventoryIconView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ITEM_TITLE_TEXTVIEW, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ITEM_SUBTITLE_TEXTVIEW, "field 'm_subtitleTextView'", TextView.class);
    target.m_acquiredView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ACQUIRED, "field 'm_acquiredView'", TextView.class);
    target.m_costsView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_COSTS_VIEW, "field 'm_costsView'", VendorsEververseCostsView.class);
    // The background is fetched as a plain View through findRequiredView, with no type cast,
    // because populate only sets its background resource.
    target.m_backgroundView = finder.findRequiredView(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_BACKGROUND, "field 'm_backgroundView'");
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DESCRIPTION_TEXTVIEW, "field 'm_descriptionTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, this check makes a repeated unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_panelImageView = null;
    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_acquiredView = null;
    target.m_costsView = null;
    target.m_backgroundView = null;
    target.m_descriptionTextView = null;

    this.target = null;
  }
}
