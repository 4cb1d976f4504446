/*
 * Looks up the video view in a row's view tree and stores it in the holder's field. Unbind clears
 * the field again.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.view.VendorsEververseVideoView;

public class VendorsEververseItemVideoListItem$ViewHolder_ViewBinding<T extends VendorsEververseItemVideoListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseItemVideoListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view is not a VendorsEververseVideoView; the quoted field
    // name appears in that error.
    target.m_videoView = finder.findRequiredViewAsType(source, R.id.VENDORS_EVERVERSE_ITEM_videoItemVideoView, "field 'm_videoView'", VendorsEververseVideoView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbind works once: the first call nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_videoView = null;

    this.target = null;
  }
}
