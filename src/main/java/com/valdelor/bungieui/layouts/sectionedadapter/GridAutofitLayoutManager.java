/*
 * Lays out a RecyclerView grid whose column count is worked out again on every layout pass. Before
 * GridLayoutManager does its own layout, the usable space along the column axis is divided by the
 * fixed column size. When the result differs from the current span count, the count is set and the
 * optional listener is told. The listener hears only changes, so a first result of one span (the
 * starting count) is never reported.
 */
package com.valdelor.bungieui.layouts.sectionedadapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose column count follows the available space: as many columns of the given width as
 * fit, at least one. The listener hears each change of the count.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    public interface SpanCountUpdateListener {
        void onSpanCountUpdate(int spanCount);
    }

    private final int m_columnSizePx;
    private SpanCountUpdateListener m_listener;

    public GridAutofitLayoutManager(Context context, int columnSizePx, int orientation, boolean reverseLayout) {
        // Starts with one span; the real count is only known once the view has a size, in
        // onLayoutChildren.
        super(context, 1, orientation, reverseLayout);
        // Clamped to at least 1 so the division in onLayoutChildren can never divide by zero; a
        // size of 0 or less becomes 1.
        m_columnSizePx = Math.max(1, columnSizePx);
    }

    public void setColSpanListener(SpanCountUpdateListener listener) {
        m_listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Columns run across the width in a vertical grid and across the height in a horizontal
        // one, less the padding on that axis. Example: width 1080, padding 24 on each side, column
        // 300 gives 1032 / 300 = 3 spans.
        final int totalSpace = getOrientation() == VERTICAL
                ? getWidth() - getPaddingRight() - getPaddingLeft()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first measure the size is 0, so the count is left as it is rather than forced
        // down to 1.
        if (totalSpace > 0) {
            final int spanCount = Math.max(1, totalSpace / m_columnSizePx);
            if (spanCount != getSpanCount()) {
                setSpanCount(spanCount);
                if (m_listener != null) {
                    m_listener.onSpanCountUpdate(spanCount);
                }
            }
        }
        // Runs after any span change, so this pass already lays out with the new count.
        super.onLayoutChildren(recycler, state);
    }
}
