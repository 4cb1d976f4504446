/*
 * Looks up a derived item row's three views in the given source and stores them on the view
 * holder. findRequiredViewAsType fails if a view is missing or of the wrong type, and its message
 * names the field. unbind nulls those fields and the stored target, so the holder no longer keeps
 * references to the views.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.support.annotation.CallSuper;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;

public class VendorsEververseItemDerivedItemListItem$ViewHolder_ViewBinding<T extends VendorsEververseItemDerivedItemListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseItemDerivedItemListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_ICON_VIEW, "field 'm_iconView'", InventoryIconView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_TITLE_TEXTVIEW, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_SUBTITLE_TEXTVIEW, "field 'm_subtitleTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, this check makes a second unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
