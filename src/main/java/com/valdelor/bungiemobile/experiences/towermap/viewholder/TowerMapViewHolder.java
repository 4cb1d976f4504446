/*
 * Drives the tower map shown in a list row. It listens to the pan-and-zoom container and the tile
 * map, turns the model's vendors into map markers, and reports marker taps, background taps and
 * the vendor nearest the viewport center to its Listener. populate builds the markers and fills a
 * vendor-to-holder map, which selectVendor uses, and a vendor list, which the drag search uses.
 * createMap loads the map image and centers the view. Saved state holds the scroll offsets and
 * zoom under three Bundle keys.
 */
package com.valdelor.bungiemobile.experiences.towermap.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.experiences.towermap.views.PanAndZoomView;
import com.valdelor.bungiemobile.experiences.towermap.views.TileMapView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;

import java.util.ArrayList;
import java.util.List;

public class TowerMapViewHolder extends ListViewItem.ViewHolder implements TileMapView.MarkerListener, PanAndZoomView.Listener {
    // Save state
    private static final String SAVE_TILE_VIEW_SCROLL_X = "TILE_VIEW_SCROLL_X";
    private static final String SAVE_TILE_VIEW_SCROLL_Y = "TILE_VIEW_SCROLL_Y";
    private static final String SAVE_TILE_VIEW_SCALE = "TILE_VIEW_SCALE";

    // initial map center
    private static final Point START_POS = new Point(1100, 550);

    public interface Listener {
        void onTowerMapTappedVendor(TowerMapModel.Vendor vendor);
        void onTowerMapTappedMap();
        void onTowerMapScrolledToVendor(TowerMapModel.Vendor vendor);
    }

    @InjectView(R.id.TOWERMAP_map_container)
    PanAndZoomView m_panAndZoomView;

    @InjectView(R.id.TOWERMAP_map)
    TileMapView m_mapView;

    /**
     * Lets selectVendor find a vendor's marker holder; keys are matched by the vendor's equals and
     * hashCode.
     */
    private SimpleArrayMap<TowerMapModel.Vendor, VendorNodeViewHolder> m_vendorToNodeViewHolder = new SimpleArrayMap<>();
    /**
     * Holds only vendors that got a marker, and is searched on every drag for the closest one.
     */
    private List<TowerMapModel.Vendor> m_vendors = new ArrayList<>();
    private Listener m_listener;
    private VendorNodeViewHolder m_selectedNodeViewHolder;

    /**
     * The injected fields are used right after super, so they must already be bound when it
     * returns.
     */
    public TowerMapViewHolder(View convertView, Listener listener) {
        super(convertView);
        m_panAndZoomView.setListener(this);
        m_mapView.setMarkerListener(this);
        m_listener = listener;
    }

    public void populate(Context context, TowerMapModel model, ImageRequester imageRequester) {
        // Clears the previous markers first, so calling populate again replaces them rather than
        // duplicating them.
        clearMakers();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        List<TowerMapModel.VendorMapSection> mapSections = model.getVendorMapSections();
        for (TowerMapModel.VendorMapSection mapSection : mapSections) {
            List<TowerMapModel.Vendor> vendors = mapSection.getVendors();
            for (TowerMapModel.Vendor vendor : vendors) {
                if (vendor.shouldShowMapMarker()) {
                    VendorNodeViewHolder nodeViewHolder = VendorNodeViewHolder.create(layoutInflater, m_mapView);
                    nodeViewHolder.populate(vendor, imageRequester);
                    View markerView = nodeViewHolder.getView();
                    // The tag lets onMarkerTap map a tapped view back to its holder and vendor.
                    markerView.setTag(nodeViewHolder);
                    m_mapView.addMarker(markerView);
                    // A vendor listed twice gets two markers, but the map keeps only the later
                    // holder.
                    m_vendorToNodeViewHolder.put(vendor, nodeViewHolder);
                    m_vendors.add(vendor);
                }
            }
        }
    }

    public void createMap(TowerMapModel model, ImageRequester imageRequester) {
        String mapImage = model.getMapImage();
        if (mapImage != null) {
            List<String> mapImages = new ArrayList<>(1);
            mapImages.add(mapImage);
            m_mapView.createMap(mapImages, 1, 1, 1900, 1080, imageRequester);
        }

        // Posted so that centering runs after layout, since centerOn uses the measured size, which
        // is zero before measuring; it runs even when there is no map image.
        m_panAndZoomView.post(new Runnable() {
            @Override
            public void run() {
                m_panAndZoomView.centerOn(START_POS);
            }
        });
    }

    public void selectVendor(TowerMapModel.Vendor vendor) {
        // unselect old one
        if (m_selectedNodeViewHolder != null) {
            m_selectedNodeViewHolder.deselect();
        }

        // select new one
        m_selectedNodeViewHolder = vendor == null ? null : m_vendorToNodeViewHolder.get(vendor);
        if (m_selectedNodeViewHolder != null) {
            m_selectedNodeViewHolder.select();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        int tileScrollX = m_panAndZoomView.getScrollX();
        int tileScrollY = m_panAndZoomView.getScrollY();
        double tileScale = m_panAndZoomView.getZoomFactor();

        outState.putInt(SAVE_TILE_VIEW_SCROLL_X, tileScrollX);
        outState.putInt(SAVE_TILE_VIEW_SCROLL_Y, tileScrollY);
        outState.putDouble(SAVE_TILE_VIEW_SCALE, tileScale);
    }

    public void onDestoryView() {
        m_mapView.clearMarkers();
        // Drops the selection so that a later selectVendor does not call deselect on a removed
        // marker.
        m_selectedNodeViewHolder = null;
    }

    private void clearMakers() {
        // Vendor-to-holder entries are cleared only when the map view is bound, while the vendor
        // list is always cleared.
        if (m_mapView != null) {
            m_mapView.clearMarkers();
            m_vendorToNodeViewHolder.clear();
        }
        m_vendors.clear();
    }

    @Override
    public void onMarkerTap(View view) {
        // Marker views carry their holder as their tag, set in populate; a view without one is
        // ignored.
        VendorNodeViewHolder nodeViewHolder = (VendorNodeViewHolder) view.getTag();
        if (nodeViewHolder != null && m_listener != null) {
            TowerMapModel.Vendor vendor = nodeViewHolder.getVendor();
            m_listener.onTowerMapTappedVendor(vendor);
        }
    }

    @Override
    public void onMapTap() {
        if (m_listener != null) {
            m_listener.onTowerMapTappedMap();
        }
    }

    /**
     * Find vendor closest to current position
     */
    @Override
    public void onPanAndZoomViewDrag(int x, int y) {
        // x and y are the viewport center in unscaled map coordinates, as PanAndZoomView computes
        // them during a drag.
        int minDist = Integer.MAX_VALUE;
        TowerMapModel.Vendor closestVendor = null;

        // find vendor closest to center
        for (TowerMapModel.Vendor vendor : m_vendors) {
            BnetDestinyVendorDefinition vendorDef = vendor.getDefinition();
            BnetDestinyVendorSummaryDefinition vendorSum = vendorDef.summary;
            int vendorX = vendorSum.positionX;
            int vendorY = vendorSum.positionY;

            // Squared distance is enough for comparing and avoids a square root; for example,
            // center (1100, 550) and a vendor at (1103, 554) give 9 + 16 = 25.
            int dist = (x - vendorX) * (x - vendorX) + (y - vendorY) * (y - vendorY);
            // The strict comparison keeps the first of several equally close vendors.
            if (minDist > dist) {
                minDist = dist;
                closestVendor = vendor;
            }
        }

        // With no markers there is no closest vendor, and the listener is not called.
        if (closestVendor != null && m_listener != null) {
            m_listener.onTowerMapScrolledToVendor(closestVendor);
        }
    }
}
