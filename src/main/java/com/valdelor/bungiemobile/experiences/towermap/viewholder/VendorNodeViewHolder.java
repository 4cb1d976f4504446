/*
 * Wraps one vendor marker on the tower map. create inflates a VendorMarker, the constructor binds
 * the marker's root and icon views, and populate loads the vendor's icon and places the marker at
 * the vendor's summary position. select and deselect only change the icon's alpha, and every new
 * holder starts deselected.
 */
package com.valdelor.bungiemobile.experiences.towermap.viewholder;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.towermap.markers.VendorMarker;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;

public class VendorNodeViewHolder {
    private static float SELECTED_SCALE = 1.0f;
    private static float DESELECTED_SCALE = 0.8f;

    @InjectView(R.id.TOWERMAP_vendor_node)
    public View m_vendorView;

    @InjectView(R.id.TOWERMAP_vendor_node_icon)
    public LoaderImageView m_imageView;

    /**
     * Reused by every populate call; getPosition returns this same instance, so callers see later
     * updates.
     */
    private Point m_position = new Point();
    private TowerMapModel.Vendor m_vendor;
    private VendorMarker m_vendorMarker;

    /**
     * Binding happens before deselect because deselect needs m_imageView to be set.
     */
    public VendorNodeViewHolder(VendorMarker vendorMarker) {
        ButterKnife.inject(this, vendorMarker);
        m_vendorMarker = vendorMarker;
        deselect();
    }

    public static VendorNodeViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        final VendorMarker vendorMarker = VendorMarker.inflateDefaultLayout(inflater, parent);
        return new VendorNodeViewHolder(vendorMarker);
    }

    /**
     * Must run before getVendor or getPosition return anything meaningful; until then the vendor
     * is null and the position is (0, 0).
     */
    public void populate(TowerMapModel.Vendor vendor, ImageRequester imageLoader) {
        // remember the vendor
        m_vendor = vendor;

        // display vendor icon
        BnetDestinyVendorDefinition vendorDef = vendor.getDefinition();
        BnetDestinyVendorSummaryDefinition vendorSum = vendorDef.summary;
        m_imageView.loadImage(imageLoader, vendorSum.vendorIcon);

        // display vendor position on map
        int x = vendorSum.positionX;
        int y = vendorSum.positionY;
        m_position.set(x, y);
        m_vendorMarker.setPosition(m_position);
    }

    public View getView() {
        return m_vendorMarker;
    }

    public Point getPosition() {
        return m_position;
    }

    public TowerMapModel.Vendor getVendor() {
        return m_vendor;
    }

    public void select() {
        m_imageView.setAlpha(1);
    }

    /**
     * Half opacity marks an unselected marker, and select restores full opacity.
     */
    public void deselect() {
        // dim the image
        m_imageView.setAlpha(0.5f);
    }
}
