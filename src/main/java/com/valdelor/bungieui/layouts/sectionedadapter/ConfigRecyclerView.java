/*
 * Builds a RecyclerView whose layout manager, orientation, span count, divider and stack-from-end
 * setting come from XML attributes read once in the constructor. The constructor must run before
 * setAdapter, because setAdapter reads the layout manager it created: for sectioned adapters it
 * passes on the transactional flag and puts the adapter's span-size lookup on grid managers. An
 * auto-fit grid reports span count changes through onSpanCountUpdate, which rebuilds that lookup
 * for the new count. A parallax adapter on API 23 or later gets a scroll listener that passes each
 * scroll to the visible parallax holders. Layout passes that throw index, state or argument
 * exceptions are logged instead of crashing.
 */
package com.valdelor.bungieui.layouts.sectionedadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SafeRecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.sectionedadapter.itemdecorations.DividerItemDecoration;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.ParallaxViewHolder;
import com.valdelor.core.utilities.OsUtils;

import java.util.List;

public class ConfigRecyclerView extends SafeRecyclerView implements GridAutofitLayoutManager.SpanCountUpdateListener {
    /**
     * Auto is reached only when the layout attribute holds a value other than 0 to 4, because a
     * missing attribute defaults to 1, which maps to Linear.
     */
    private enum LayoutManagerType {
        None,
        Linear,
        Grid,
        StaggeredGrid,
        AutoGrid,
        Auto
    }

    private static final String TAG = ConfigRecyclerView.class.getSimpleName();
    /**
     * Column count for grid and staggered managers and for the adapter's span lookup; with
     * AutoGrid it is replaced by the manager's own current count.
     */
    private int m_spanCount = 1;
    private int m_spanCountSecondary = 1;
    /**
     * Applied in setAdapter, and only to plain linear managers.
     */
    private boolean m_stackFromEnd = false;
    /**
     * Passed to every BaseSectionedAdapter given to setAdapter.
     */
    private boolean m_transactional = false;

    public ConfigRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutManagerType layoutManagerType = LayoutManagerType.Auto;
        LayoutManager layoutManager = null;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConfigRecyclerView);
        // Attribute values map 0 None, 1 Linear, 2 Grid, 3 StaggeredGrid, 4 AutoGrid.
        int recyclerLayout = ta.getInt(R.styleable.ConfigRecyclerView_rv_layout_manager, 1);
        switch (recyclerLayout) {
            case 0:
                layoutManagerType = LayoutManagerType.None;
                break;
            case 1:
                layoutManagerType = LayoutManagerType.Linear;
                break;
            case 2:
                layoutManagerType = LayoutManagerType.Grid;
                break;
            case 3:
                layoutManagerType = LayoutManagerType.StaggeredGrid;
                break;
            case 4:
                layoutManagerType = LayoutManagerType.AutoGrid;
                break;
        }

        m_transactional = ta.getBoolean(R.styleable.ConfigRecyclerView_rv_transactional, false);
        int orientation = ta.getInt(R.styleable.ConfigRecyclerView_rv_orientation, RecyclerView.VERTICAL);
        boolean reverseLayout = ta.getBoolean(R.styleable.ConfigRecyclerView_rv_reverse_layout, false);
        m_stackFromEnd = ta.getBoolean(R.styleable.ConfigRecyclerView_rv_stack_from_end, false);
        m_spanCount = ta.getInt(R.styleable.ConfigRecyclerView_rv_span_count, 1);
        m_spanCountSecondary = ta.getInt(R.styleable.ConfigRecyclerView_rv_span_count, 1);
        int gapStrategy = ta.getInt(R.styleable.ConfigRecyclerView_rv_gap_strategy, StaggeredGridLayoutManager.GAP_HANDLING_LAZY);
        // -1 means no size was given, and the AutoGrid branch then computes a default.
        int autoGridSize = ta.getDimensionPixelSize(R.styleable.ConfigRecyclerView_rv_auto_grid_size, -1);

        int itemDecorationType = ta.getInt(R.styleable.ConfigRecyclerView_rv_item_decoration, 0);
        RecyclerView.ItemDecoration decoration = null;
        switch (itemDecorationType) {
            case 0:
                decoration = null; // None
                break;
            case 1:
                // Value 1 adds a list_divider divider; any value other than 1 adds no decoration.
                decoration = new DividerItemDecoration(context, R.drawable.list_divider, false, false);
                break;
        }

        if (null != decoration) {
            addItemDecoration(decoration);
        }
        // Every attribute is read into locals or fields above, since the TypedArray must not be
        // used after recycle.
        ta.recycle();

        // With None no layout manager is set here, so code outside this view has to set one before
        // rows can be laid out.
        if (layoutManagerType != LayoutManagerType.None) {
            if (layoutManagerType == LayoutManagerType.Auto) {
                // One span gives a plain list; more spans give a grid with that many columns.
                if (m_spanCount == 1) {
                    layoutManager = new LinearLayoutManager(context, orientation, reverseLayout);
                } else {
                    layoutManager = new GridLayoutManager(context, m_spanCount, orientation, reverseLayout);
                }
            } else {
                switch (layoutManagerType) {
                    case None:
                        throw new IllegalStateException("LayoutManager type must be specified!");
                    case Linear:
                        layoutManager = new LinearLayoutManager(context, orientation, reverseLayout);
                        break;

                    case Grid:
                        layoutManager = new GridLayoutManager(context, m_spanCount, orientation, reverseLayout);
                        break;
                    case StaggeredGrid:
                        StaggeredGridLayoutManager newLayout = new StaggeredGridLayoutManager(m_spanCount, orientation);
                        // The gap strategy comes from the attribute and defaults to lazy gap
                        // handling.
                        newLayout.setGapStrategy(gapStrategy);
                        layoutManager = newLayout;
                        break;
                    case AutoGrid:
                        if (autoGridSize <= -1) {
                            // Fallback cell size is the medium icon slot plus the default margin,
                            // in pixels truncated to int.
                            autoGridSize = (int) (getResources().getDimension(R.dimen.icon_slot_medium) + getResources().getDimension(R.dimen.default_margin));
                        }

                        GridAutofitLayoutManager newlayoutman = new GridAutofitLayoutManager(context, autoGridSize, orientation, reverseLayout);
                        // Lets span count changes on width changes reach onSpanCountUpdate.
                        newlayoutman.setColSpanListener(this);
                        m_spanCount = newlayoutman.getSpanCount();
                        layoutManager = newlayoutman;
                        break;
                }
            }
            setLayoutManager(layoutManager);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter is attached first; the lookup and listener below are added to an adapter
        // that is already set.
        super.setAdapter(adapter);

        LayoutManager layoutManager = getLayoutManager();

        if (adapter instanceof BaseSectionedAdapter) {
            BaseSectionedAdapter sectionedAdapter = (BaseSectionedAdapter) adapter;
            sectionedAdapter.setTransactional(m_transactional);
            // The auto-fit count can differ from the one read at construction, so it is read again
            // before the lookup is built.
            if (layoutManager instanceof GridAutofitLayoutManager) {
                GridAutofitLayoutManager gridlm = (GridAutofitLayoutManager) layoutManager;
                m_spanCount = gridlm.getSpanCount();
                // The lookup is built for the current count; a later count change replaces it
                // through onSpanCountUpdate.
                GridLayoutManager.SpanSizeLookup spanLookup = sectionedAdapter.getSpanSizeLookup(this.m_spanCount);
                gridlm.setSpanSizeLookup(spanLookup);
            } else if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridlm = (GridLayoutManager) layoutManager;
                GridLayoutManager.SpanSizeLookup spanLookup = sectionedAdapter.getSpanSizeLookup(this.m_spanCount);
                gridlm.setSpanSizeLookup(spanLookup);
            }
        }

        if (adapter instanceof UiHeterogeneousAdapter) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // parallax updates.
            if (OsUtils.has23Marshmallow()) {
                UiHeterogeneousAdapter uiAdapter = (UiHeterogeneousAdapter) adapter;
                if (uiAdapter.getIsParallax()) {
                    // A View keeps one scroll-change listener, so a later parallax adapter
                    // replaces this listener.
                    setOnScrollChangeListener(new ParallaxScrollListener(uiAdapter));
                }
            }
        }

        // GridLayoutManager does not support stack-from-end, so grids are skipped. The
        // staggered grid does not get it either.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            linear.setStackFromEnd(m_stackFromEnd);
        }
    }

    @Override
    public void onSpanCountUpdate(int spanCount) {
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridAutofitLayoutManager && adapter instanceof BaseSectionedAdapter) {
            BaseSectionedAdapter sectionedAdapter = (BaseSectionedAdapter) adapter;
            GridAutofitLayoutManager gridlm = (GridAutofitLayoutManager) layoutManager;
            m_spanCount = gridlm.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanLookup = sectionedAdapter.getSpanSizeLookup(this.m_spanCount);
            gridlm.setSpanSizeLookup(spanLookup);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IndexOutOfBoundsException | IllegalStateException | IllegalArgumentException ex) {
            Logger.e(TAG, "Failed layout pass: " + ex.getMessage());
            TorrinoLog.exception(ex);
            Adapter adapter = getAdapter();

        }
    }

    /**
     * On each scroll it walks the adapter's tracked parallax children, finds where each now sits,
     * and calls onScroll on the holder if that row is currently attached.
     */
    private class ParallaxScrollListener implements OnScrollChangeListener {
        private UiHeterogeneousAdapter m_adapter;

        private ParallaxScrollListener(UiHeterogeneousAdapter adapter) {
            m_adapter = adapter;
        }

        @Override
        public void onScrollChange(View view, int x, int y, int oldX, int oldY) {

            Logger.v("ConfigRecyclerView:" , "Scrolling " + x);

            if(m_adapter.m_parallaxAdapterChildItems.size() > 0) {
                for(Pair parallaxChild : (List<Pair>) m_adapter.m_parallaxAdapterChildItems) {
                    // Pair.first is the section index stored by UiHeterogeneousAdapter.addChild; a
                    // child index below 0 means the item was not found in that section, and it is
                    // skipped.
                    int childIndex = m_adapter.getChildIndex((Integer) parallaxChild.first, (AdapterChildItem)parallaxChild.second);

                    if(childIndex > -1) {
                        int viewHolderPosition = m_adapter.getPosition((Integer) parallaxChild.first, childIndex);
                        // Returns null for positions with no attached view, so rows off screen are
                        // skipped.
                        ViewHolder vh = ConfigRecyclerView.this.findViewHolderForAdapterPosition(viewHolderPosition);
                        if(vh != null && vh.itemView != null) {
                            // The item view's tag must be a ParallaxViewHolder or null; a tag of
                            // any other type throws ClassCastException.
                            ParallaxViewHolder parallaxViewHolder = (ParallaxViewHolder) vh.itemView.getTag();
                            if (parallaxViewHolder != null) {
                                parallaxViewHolder.onScroll(view);
                            }
                        }
                    }
                }
            }
        }
    }


}
