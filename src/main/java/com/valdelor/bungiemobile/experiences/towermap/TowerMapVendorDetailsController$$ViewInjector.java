/*
 * Binds the vendor detail controller's five drawer views by id and clears them again, in the form
 * ButterKnife looks up for TowerMapVendorDetailsController.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class TowerMapVendorDetailsController$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails during inject, with the
   * quoted field name in the error, instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final TowerMapVendorDetailsController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_drawer, "field 'm_vendorDrawer'");
    target.m_vendorDrawer = (SlidingDrawer) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_list, "field 'm_vendorListView'");
    target.m_vendorListView = (ConfigRecyclerView) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_drawer_vendor_portrait, "field 'm_vendorPortraitView'");
    target.m_vendorPortraitView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_drawer_vendor_name, "field 'm_vendorNameView'");
    target.m_vendorNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_drawer_vendor_refresh, "field 'm_vendorRefreshView'");
    target.m_vendorRefreshView = (TextView) view;
  }

  /**
   * Nulls every bound view so the controller holds no reference to a destroyed view hierarchy; the
   * controller's null checks on its views rely on this.
   */
  public static void reset(TowerMapVendorDetailsController target) {
    target.m_vendorDrawer = null;
    target.m_vendorListView = null;
    target.m_vendorPortraitView = null;
    target.m_vendorNameView = null;
    target.m_vendorRefreshView = null;
  }
}
