/*
 * A fixed-size square map marker view that gives TileMapView its size, center offset and map
 * position through the Marker interface. The size comes from a dimension resource and the center
 * offset is half of it. The position is copied into a Point the marker owns.
 */
package com.valdelor.bungiemobile.experiences.towermap.markers;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.towermap.views.TileMapView;

public class VendorMarker extends FrameLayout implements TileMapView.Marker {
    private static final String TAG = VendorMarker.class.getSimpleName();

    private final Point m_center;
    private final Point m_position;
    private final int m_size;

    public VendorMarker(Context context) {
        this(context, null);
    }

    public VendorMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_size = context.getResources().getDimensionPixelSize(R.dimen.TOWERMAP_vendor_node_size);
        // Integer division rounds down for odd sizes, so a 41px node gets a center offset of (20,
        // 20).
        final int halfSize = m_size / 2;
        m_center = new Point(halfSize, halfSize);
        m_position = new Point();
    }

    @Override public Point getCenterOffset() {
        return m_center;
    }

    @Override public Point getPosition() {
        return m_position;
    }

    public void setPosition(Point position) {
        // The coordinates are copied rather than the Point being stored, so the caller can reuse
        // its own Point. getPosition always returns this same instance, so changing the returned
        // Point moves the marker.
        m_position.x = position.x;
        m_position.y = position.y;
    }

    @Override public int getIntrinsicWidth() {
        return m_size;
    }
    @Override public int getIntrinsicHeight() {
        return m_size;
    }

    public static VendorMarker inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the view itself. The cast requires the
        // layout's root element to be a VendorMarker.
        return (VendorMarker)layoutInflater.inflate(R.layout.tower_map_vendor_node, parent, false);
    }
}
