/*
 * Binds the vendor list controller's drawer, list and title views by id and nulls them on reset,
 * in the form ButterKnife looks up for TowerMapVendorListController.
 */
package com.valdelor.bungiemobile.experiences.towermap;

import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;

public class TowerMapVendorListController$$ViewInjector {
  /**
   * Every view is required, so a layout missing any id fails here, naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final TowerMapVendorListController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_map_sections_drawer, "field 'm_drawer'");
    target.m_drawer = (SlidingDrawer) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_map_sections_list, "field 'm_listView'");
    target.m_listView = (ConfigRecyclerView) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_list_title_text_view, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
  }

  /**
   * Drops all three view references when the controller's views are destroyed.
   */
  public static void reset(TowerMapVendorListController target) {
    target.m_drawer = null;
    target.m_listView = null;
    target.m_titleTextView = null;
  }
}
