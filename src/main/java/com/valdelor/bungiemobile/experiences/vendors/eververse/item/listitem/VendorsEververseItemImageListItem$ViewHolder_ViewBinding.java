/*
 * Looks up the image view in a row's view tree, stores it in the holder's field, and clears that
 * field again on unbind.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorsEververseItemImageListItem$ViewHolder_ViewBinding<T extends VendorsEververseItemImageListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseItemImageListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a LoaderImageView; the quoted
    // field name appears in that error.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_imageItemImageView, "field 'm_imageView'", LoaderImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbind works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;

    this.target = null;
  }
}
