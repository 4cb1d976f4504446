/*
 * Reads custom XML attributes in the constructor to choose a layout manager, orientation,
 * reversal, span count, gap strategy and an optional divider, then installs that manager. The span
 * count is kept in a field because setAdapter needs it later. When a BaseSectionedAdapter is set
 * while a GridLayoutManager is active, the adapter's span lookup is attached so headers and
 * spacing rows fill a whole row. The layout manager is set during construction, before any adapter
 * is set, so setAdapter can already see it.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.WrappingLinearLayoutManager;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.itemdecorations.DividerItemDecoration;

public class ConfigRecyclerView extends RecyclerView {
    /**
     * Integer values of the rv_item_decoration attribute; only DECORATION_DIVIDER produces a
     * decoration.
     */
    private static final int DECORATION_NONE = 0;
    private static final int DECORATION_DIVIDER = 1;

    /**
     * Auto picks a linear manager when the span count is 1 and a grid otherwise; None installs
     * nothing.
     */
    private enum LayoutManagerType {
        None,
        Linear,
        WrappingLinear,
        Grid,
        StaggeredGrid,
        Auto
    }

    //region Member Variables

    private int m_spanCount = 1;
    //endregion

    public ConfigRecyclerView(Context context) {
        this(context, null);
    }

    public ConfigRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Tells RecyclerView that adapter content changes never change its own size, so it can
        // skip relayout of itself.
        setHasFixedSize(true);

        // Defaults for attributes absent from XML: with none given, Auto and a span count of 1
        // yield a vertical, non-reversed LinearLayoutManager.
        LayoutManagerType layoutManagerType = LayoutManagerType.Auto;
        int orientation = LinearLayoutManager.VERTICAL;
        boolean reverseLayout = false;
        int gapHandling = StaggeredGridLayoutManager.GAP_HANDLING_NONE;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConfigRecyclerView);
        // getIndexCount only counts attributes actually present in the XML, so absent ones keep
        // the defaults above.
        int n = typedArray.getIndexCount();
        for (int ii = 0; ii < n; ii++) {
            int attr = typedArray.getIndex(ii);

            switch (attr) {
                // Cases are the attribute's index within R.styleable.ConfigRecyclerView.
                case R.styleable.ConfigRecyclerView_rv_layout_manager/*layout manager*/:
                    // Values 0 to 5 map to LayoutManagerType in enum order; any other value leaves
                    // the type at Auto.
                    int lmType = typedArray.getInt(attr, 1);
                    switch (lmType) {
                        case 0/*none*/:
                            layoutManagerType = LayoutManagerType.None;
                            break;
                        case 1/*linear*/:
                            layoutManagerType = LayoutManagerType.Linear;
                            break;
                        case 2/*wrappinglinear*/:
                            layoutManagerType = LayoutManagerType.WrappingLinear;
                            break;
                        case 3/*grid*/:
                            layoutManagerType = LayoutManagerType.Grid;
                            break;
                        case 4:/*staggered*/
                            layoutManagerType = LayoutManagerType.StaggeredGrid;
                            break;
                        case 5:/*auto*/
                            layoutManagerType = LayoutManagerType.Auto;
                            break;
                    }
                    break;
                case R.styleable.ConfigRecyclerView_rv_orientation/*orientation*/:
                    orientation = typedArray.getInt(attr, LinearLayoutManager.VERTICAL);
                    break;
                case R.styleable.ConfigRecyclerView_rv_reverse_layout/*reverse layout*/:
                    reverseLayout = typedArray.getBoolean(attr, reverseLayout);
                    break;
                case R.styleable.ConfigRecyclerView_rv_span_count/*span count*/:
                    m_spanCount = typedArray.getInt(attr, 1);
                    break;
                case R.styleable.ConfigRecyclerView_rv_gap_strategy/*gap strategy*/:
                    // Stored as given and only used when the type is StaggeredGrid.
                    gapHandling = typedArray.getInt(attr, 1);
                    break;
                case R.styleable.ConfigRecyclerView_rv_item_decoration/*decoration*/:
                    int decorationType = typedArray.getInt(attr, DECORATION_NONE);
                    RecyclerView.ItemDecoration decoration = null;

                    switch(decorationType) {
                        case DECORATION_DIVIDER:
                            // Each parsed divider attribute adds one DividerItemDecoration using
                            // the list_divider drawable.
                            decoration = new DividerItemDecoration(context, R.drawable.list_divider, false, false);
                            break;
                    }

                    if(decoration != null) {
                        this.addItemDecoration(decoration);
                    }
                    break;
            }
        }
        // The TypedArray must be returned to its pool after reading and not touched afterwards.
        typedArray.recycle();

        // With None the view is left without a layout manager, so the caller must set one before
        // the list can lay out.
        if (layoutManagerType != LayoutManagerType.None) {
            RecyclerView.LayoutManager mgr = null;
            if (layoutManagerType == LayoutManagerType.Auto) {
                // For example, a span count of 3 under Auto gives a three-column
                // GridLayoutManager, while 1 gives a LinearLayoutManager.
                if (m_spanCount == 1) {
                    mgr = new LinearLayoutManager(context, orientation, reverseLayout);
                } else {
                    mgr = new GridLayoutManager(context, m_spanCount, orientation, reverseLayout);
                }
            } else {
                switch (layoutManagerType) {
                    case Linear:
                        mgr = new LinearLayoutManager(context, orientation, reverseLayout);
                        break;
                    case WrappingLinear:
                        // This manager is built from the view itself rather than from the context.
                        mgr = new WrappingLinearLayoutManager(this, orientation, reverseLayout);
                        break;
                    case Grid:
                        mgr = new GridLayoutManager(context, m_spanCount, orientation, reverseLayout);
                        break;
                    case StaggeredGrid:
                        StaggeredGridLayoutManager staggeredGrid = new StaggeredGridLayoutManager(m_spanCount, orientation);
                        staggeredGrid.setGapStrategy(gapHandling);
                        mgr = staggeredGrid;
                        break;
                    case None:
                        throw new IllegalStateException("LayoutManager type must be specified!");
                    default:
                        break;
                }
            }
            setLayoutManager(mgr);
        }
    }

    //region Overrides
    @Override
    public void setAdapter(Adapter adapter) {
        // The lookup is attached after the adapter is installed and only reflects the layout
        // manager present at this moment; a manager set later gets no lookup.
        super.setAdapter(adapter);

        LayoutManager layoutMgr = getLayoutManager();

        if (adapter instanceof BaseSectionedAdapter) {
            BaseSectionedAdapter adapt = (BaseSectionedAdapter)adapter;

            // Only grid managers take a span lookup, so linear and staggered layouts are left
            // unchanged.
            if (layoutMgr instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager)layoutMgr;
                // The adapter reuses its cached lookup while the span count is the same. With 3
                // spans, headers and spacing rows take 3 spans and each child takes 1, so children
                // sit three to a row.
                grid.setSpanSizeLookup(adapt.getSpanSizeLookup(m_spanCount));
            }
        }
    }
    //endregion
}
