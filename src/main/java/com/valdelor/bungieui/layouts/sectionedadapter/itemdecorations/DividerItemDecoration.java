/*
 * Puts a divider drawable into a gap above rows and paints it there. getItemOffsets reserves the
 * drawable's intrinsic height above every row after the first, above the first row too when
 * showFirstDivider is set, and below the last row when showLastDivider is set. onDraw paints the
 * drawable into those same gaps across the list's padded width. Both methods go by each view's
 * adapter position, so a view without one gets neither space nor a divider. A null drawable makes
 * both methods return at once.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.itemdecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the rows of a vertical list, and also above the first row or
 * below the last one when asked to.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable m_divider;
    private final boolean m_showFirstDivider;
    private final boolean m_showLastDivider;

    public DividerItemDecoration(Context context, int dividerResId, boolean showFirstDivider, boolean showLastDivider) {
        // ContextCompat.getDrawable can return null; the null checks in both methods then turn the
        // decoration off.
        this(ContextCompat.getDrawable(context, dividerResId), showFirstDivider, showLastDivider);
    }

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        m_divider = divider;
        m_showFirstDivider = showFirstDivider;
        m_showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (m_divider == null) {
            return;
        }
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The same intrinsic height is used in onDraw, so the painted divider exactly fills the
        // reserved gap.
        final int height = m_divider.getIntrinsicHeight();
        if (position == 0 && m_showFirstDivider) {
            outRect.top = height;
        }
        // Only the gap above is used between rows, so rows n-1 and n share a single divider rather
        // than getting two.
        if (position > 0) {
            outRect.top = height;
        }
        // Compared with the adapter's item count for this layout, so only the true last row gets a
        // bottom gap. With one row and both flags set, that row gets a gap both above and below.
        if (m_showLastDivider && position == state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (m_divider == null) {
            return;
        }
        // Dividers span the list's width inside its horizontal padding, not the width of each
        // child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int height = m_divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The divider fills the top gap, from the child's top minus the height up to the
            // child's top.
            if (position > 0 || m_showFirstDivider) {
                final int bottom = child.getTop();
                m_divider.setBounds(left, bottom - height, right, bottom);
                m_divider.draw(canvas);
            }
            // Painted just under the last row's bottom edge, in the space getItemOffsets reserved
            // there.
            if (m_showLastDivider && position == state.getItemCount() - 1) {
                final int top = child.getBottom();
                m_divider.setBounds(left, top, right, top + height);
                m_divider.draw(canvas);
            }
        }
    }
}
