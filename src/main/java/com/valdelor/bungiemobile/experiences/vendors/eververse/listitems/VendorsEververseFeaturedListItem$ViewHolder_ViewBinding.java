/*
 * Binds the two views the featured-item holder needs. The panel image is looked up and cast to
 * LoaderImageView, while the identity panel is kept as a plain View. unbind clears both fields and
 * the stored target, and throws if the target is already gone.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorsEververseFeaturedListItem$ViewHolder_ViewBinding<T extends VendorsEververseFeaturedListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseFeaturedListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_panelImageView = finder.findRequiredViewAsType(source, R.id.EV_layout_noused_mobile_gear_image, "field 'm_panelImageView'", LoaderImageView.class);
    target.m_identityView = finder.findRequiredView(source, R.id.EV_featured_identity_panel, "field 'm_identityView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_panelImageView = null;
    target.m_identityView = null;

    this.target = null;
  }
}
