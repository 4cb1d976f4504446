package com.valdelor.bungiemobile.experiences.towermap.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.valdelor.bungiemobile.experiences.common.views.ResizableImageView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.BitmapDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A TileMapView is composed of a 2D grid of image tiles that are concatenated to form a large image.<br>
 * <br>
 * The TileMapView provides support for placing "markers" on the map.<br>
 * <br>
 * Markers are not constrained to the tile grid and can be placed at arbitrary points within your TileMap.<br>
 */
public class TileMapView extends AbsoluteLayout implements PanAndZoomView.Zoomable, View.OnClickListener
{
    /**
     * Declared but not read by the code in this class.
     */
    private static final String TAG = TileMapView.class.getSimpleName();

    private float m_scale = 1;

    private int m_columns;
    private int m_rows;
    private float m_tileHeight;
    private float m_tileWidth;

    private List<ResizableImageView> m_mapTiles = new ArrayList<>();
    private List<View> m_markers = new ArrayList<>();
    private MarkerListener m_markerListener;

    /**
     * Constructor for TileMapView.
     */
    public TileMapView(Context context, AttributeSet attrs, int defStyle) {
        // Skipped in layout editor previews, where isInEditMode() is true.
        super(context, attrs, defStyle);
        if(isInEditMode() == false) {
            this.setLayerType(AbsoluteLayout.LAYER_TYPE_HARDWARE, null);
        }
    }
    public TileMapView(Context context) {
        this(context, null);
    }
    public TileMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Interface for receiving both map and marker click events
     */
    public interface MarkerListener {
        public void onMarkerTap(View marker);
        public void onMapTap();
    }

    /**
     * Interface to be implemented by any views added to the TileMapView as markers.
     *
     * getCenterOffset is useful in cases where a marker's position in the image does
     * not correspond to the marker's (0,0) coordinate, i.e. an arrow icon whose position
     * corresponds to the tip of the arrow and not the center of the rectangle.
     */
    public interface Marker {
        public Point getPosition();
        public Point getCenterOffset();
        public int getIntrinsicWidth();
        public int getIntrinsicHeight();
    }

    /**
     * Sets the Marker listener.  The listener is notified when a marker is tapped.
     *
     * @param markerListener
     */
    public void setMarkerListener(MarkerListener markerListener) {
        m_markerListener = markerListener;
    }

    /**
     * Adds a marker to this view.
     * @param view
     */
    public void addMarker(View view) {
        if(!(view instanceof Marker)) {
            throw new IllegalArgumentException("Marker View must implement the Marker interface");
        }

        Marker marker = (Marker)view;
        Point pos = marker.getPosition();
        Point center = marker.getCenterOffset();

        // The marker's center offset is subtracted before scaling. For example, position (100,50),
        // offset (8,16) and scale 2 give x = 184 and y = 68.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                (int)(marker.getIntrinsicWidth() * m_scale),
                (int)(marker.getIntrinsicHeight() * m_scale),
                (int)((pos.x - center.x) * m_scale),
                (int)((pos.y - center.y) * m_scale));
        view.setLayoutParams(params);

        m_markers.add(view);
        // Marker taps go to this view's onClick. Map taps go to MapClickListener.
        view.setOnClickListener(this);

        this.addView(view);
    }

    /**
     * Iterates over a copy because the removeView override also removes from m_markers. Looping
     * over the live list would throw ConcurrentModificationException.
     */
    public void clearMarkers() {
        Object[] markers = m_markers.toArray();
        for(Object m : markers) {
            removeView((View)m);
        }
        m_markers.clear();
    }

    /**
     * Resets the map.  Clears all tiles and markers.
     */
    public void resetMap() {
        // removeAllViews is not one of the overridden removal methods, so both lists are cleared
        // here by hand.
        this.removeAllViews();

        m_markers.clear();
        m_mapTiles.clear();
    }

    /**
     * Creates the map from a list of tile image URLs.
     *
     * @param tileUrls The set of image tiles to display
     * @param columns The number of columns in the tile grid
     * @param rows The number of rows in the tile grid
     * @param tileWidth The width of each indivdual tile
     * @param tileHeight The height of each individual tile
     * @param imageRequester The image requester object to be used
     */
    public void createMap(List<String> tileUrls, int columns, int rows, int tileWidth, int tileHeight, ImageRequester imageRequester) {
        m_columns = columns;
        m_rows = rows;
        m_tileWidth = tileWidth;
        m_tileHeight = tileHeight;

        resetMap();

        for(String tile_url : tileUrls) {
            ResizableImageView ima = new ResizableImageView(getContext());
            // Every tile starts at (0,0). setZoomFactor gives each one its real size and grid
            // position.
            AbsoluteLayout.LayoutParams laop = new AbsoluteLayout.LayoutParams(tileWidth, tileHeight, 0, 0);
            ima.setLayoutParams(laop);

            BitmapTransform bitmapTransform = new BitmapTransform();
            BitmapDisplayer displayer = new BitmapDisplayer(this.getContext());

            ima.loadImage(imageRequester, tile_url, bitmapTransform, displayer);
            ima.setScaleType(ImageView.ScaleType.FIT_XY);
            m_mapTiles.add(ima);

            this.addView(ima);
        }
        setZoomFactor(m_scale);
        // Replaces any listener set by an earlier createMap call.
        this.setOnClickListener(new MapClickListener());
    }

    private class MapClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if(m_markerListener != null) {
                m_markerListener.onMapTap();
            }
        }

    }

    //
    // Zoomable Interface
    //

    public float getZoomFactor() {
        return m_scale;
    }
    /**
     * Lays tiles out left to right and wraps after every m_columns tiles. m_columns must be
     * non-zero whenever tiles exist. For example, a tile width of 256 at scale 1.5 gives 384; with
     * 4 columns, tile index 4 starts the second row at (0,384).
     */
    public void setZoomFactor(float f) {
        m_scale = f;

        int curx = 0;
        int cury = 0;

        int offsetY = 0;
        int size = m_mapTiles.size();
        for(int ii = 0; ii < size; ++ii) {
            ResizableImageView imageView = m_mapTiles.get(ii);
            imageView.setScale(m_scale);
            // Truncation to int can leave a gap of up to one pixel between neighbouring tiles.
            int scaledWidth = (int)(m_tileWidth * m_scale);
            int scaledHeight = (int)(m_tileHeight * m_scale);

            if(ii > 0 && (ii % m_columns == 0)) {
                cury += offsetY;
                curx = 0;
            } else {
                offsetY = scaledHeight;
            }
            LayoutParams params = (LayoutParams)imageView.getLayoutParams();
            params.width = scaledWidth;
            params.height = scaledHeight;
            params.x = curx;
            params.y = cury;

            curx += scaledWidth;
        }
        // Markers are repositioned with the same formula as addMarker, so they keep their place
        // relative to the tiles.
        for(View m : m_markers) {
            Marker mark = (Marker)m;
            Point pos = mark.getPosition();
            Point cpos = mark.getCenterOffset();

            LayoutParams params = (LayoutParams)m.getLayoutParams();
            params.width = (int)(mark.getIntrinsicWidth() * m_scale);
            params.height = (int)(mark.getIntrinsicHeight() * m_scale);
            params.x = (int)((pos.x - cpos.x) * m_scale);
            params.y =(int)((pos.y - cpos.y) * m_scale);
        }
    }

    //
    //  Overriden ViewGroup Methods
    //
    @Override
    public void removeView(@NotNull View view) {
        super.removeView(view);
        updateBookKeeping(view);
    }

    @Override
    public void removeViewInLayout(@NotNull View view) {
        super.removeViewInLayout(view);
        updateBookKeeping(view);
    }

    @Override
    public void removeViewAt(int index) {
        // Bookkeeping runs before super because the index refers to a different child after
        // removal.
        updateBookKeeping(getChildAt(index));
        super.removeViewAt(index);
    }

    @Override
    public void removeViews(int start, int count) {
        int end = start + count;

        // The children are looked up while they are still attached, for the same reason as
        // removeViewAt.
        for (int ii = start; ii < end; ++ii) {
            updateBookKeeping(getChildAt(ii));
        }
        super.removeViews(start, count);
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        int end = start + count;

        for (int ii = start; ii < end; ++ii) {
            updateBookKeeping(getChildAt(ii));
        }
        super.removeViewsInLayout(start, count);
    }

    /**
     * Any view that is not a Marker is treated as a tile. Removing a view that is not in the list
     * leaves the list unchanged.
     */
    private void updateBookKeeping(View view) {
        if (view instanceof Marker) {
            m_markers.remove(view);
        } else {
            m_mapTiles.remove(view);
        }
    }

    @Override
    public void onClick(View v) {
        if(m_markerListener != null) {
            m_markerListener.onMarkerTap(v);
        }
    }
}
