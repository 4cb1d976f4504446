/*
 * Reserves room for, and paints, a divider drawable around the rows of a RecyclerView.
 * getItemOffsets adds the divider's intrinsic height as top or bottom spacing for each row. onDraw
 * paints the drawable into exactly that space, so both must apply the same first-row and last-row
 * rules to stay aligned.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.itemdecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable below each row of a vertical list; above the first row and below the
 * last one only when asked.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable m_divider;
    private final boolean m_showFirstDivider;
    private final boolean m_showLastDivider;

    public DividerItemDecoration(Context context, int dividerDrawableId, boolean showFirstDivider, boolean showLastDivider) {
        m_divider = ContextCompat.getDrawable(context, dividerDrawableId);
        m_showFirstDivider = showFirstDivider;
        m_showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so it gets no spacing
        // here and no divider in onDraw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int height = m_divider.getIntrinsicHeight();
        if (position == 0 && m_showFirstDivider) {
            outRect.top = height;
        }
        // Example: with 5 items and showLastDivider false, positions 0 to 3 get bottom spacing and
        // position 4 gets none; with it true, all five do.
        if (!isLast(position, state) || m_showLastDivider) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = m_divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position == 0 && m_showFirstDivider) {
                // The top divider ends at the outer edge of the child's top margin and reaches
                // upward by the drawable's height.
                int bottom = child.getTop() - params.topMargin;
                m_divider.setBounds(left, bottom - height, right, bottom);
                m_divider.draw(canvas);
            }
            if (!isLast(position, state) || m_showLastDivider) {
                int top = child.getBottom() + params.bottomMargin;
                m_divider.setBounds(left, top, right, top + height);
                m_divider.draw(canvas);
            }
        }
    }

    private static boolean isLast(int position, RecyclerView.State state) {
        // Compares against the state's item count for the current layout pass, not the number of
        // children on screen.
        return position == state.getItemCount() - 1;
    }
}
