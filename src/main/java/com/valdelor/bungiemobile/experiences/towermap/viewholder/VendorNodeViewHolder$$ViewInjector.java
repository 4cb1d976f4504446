/*
 * Looks up the vendor node's root view and icon by id in the given source, keeping the root as a
 * plain View and casting the icon to LoaderImageView; reset clears both.
 */
package com.valdelor.bungiemobile.experiences.towermap.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorNodeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.towermap.viewholder.VendorNodeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_node, "field 'm_vendorView'");
    target.m_vendorView = view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_node_icon, "field 'm_imageView'");
    target.m_imageView = (LoaderImageView) view;
  }

  /**
   * Drops both view references held by the node holder.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.towermap.viewholder.VendorNodeViewHolder target) {
    target.m_vendorView = null;
    target.m_imageView = null;
  }
}
