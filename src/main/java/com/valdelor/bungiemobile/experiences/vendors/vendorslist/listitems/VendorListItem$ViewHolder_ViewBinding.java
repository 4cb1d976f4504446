/*
 * Fills the vendor row holder's three view fields by looking each view up by id in the source, and
 * sets them back to null on unbind. The target reference acts as the bound flag: it is set in the
 * constructor and cleared on unbind.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorListItem$ViewHolder_ViewBinding<T extends VendorListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here, and the
    // quoted field name shows up in the error.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.vendor_icon_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.vendor_name_text_view, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.vendor_subtitle_text_view, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
