/*
 * Binds the tower map holder's two required views by looking each one up by id in the source and
 * casting it to the pan-and-zoom container or tile map type; reset clears both fields again.
 */
package com.valdelor.bungiemobile.experiences.towermap.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.towermap.views.PanAndZoomView;
import com.valdelor.bungiemobile.experiences.towermap.views.TileMapView;

public class TowerMapViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.towermap.viewholder.TowerMapViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_map_container, "field 'm_panAndZoomView'");
    target.m_panAndZoomView = (PanAndZoomView) view;
    view = finder.findRequiredView(source, R.id.TOWERMAP_map, "field 'm_mapView'");
    target.m_mapView = (TileMapView) view;
  }

  /**
   * Nulls both bound fields, so the holder no longer holds the map views.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.towermap.viewholder.TowerMapViewHolder target) {
    target.m_panAndZoomView = null;
    target.m_mapView = null;
  }
}
