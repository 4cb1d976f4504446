/*
 * A LinearLayoutManager that, unless the scrolling axis is sized EXACTLY, measures every item
 * itself and reports their summed lengths plus padding as the list's length. The cross axis keeps
 * the parent's size, or under UNSPECIFIED takes the largest item's size plus padding.
 */
package com.valdelor.bungiemobile.experiences.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A linear layout manager whose list, when its size along the scrolling axis is not fixed, takes
 * the size of all its items (for a list inside a scrolling parent).
 */
public class WrappingLinearLayoutManager extends LinearLayoutManager {
    public WrappingLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int lengthSpec = vertical ? heightSpec : widthSpec;
        // An exact length or no items needs no item pass, so the default measuring runs.
        if (View.MeasureSpec.getMode(lengthSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        int length = 0;
        int breadth = 0;
        // Items get the parent's spec across the list and an unbounded spec along it, so each
        // reports its natural length.
        int childWidthSpec = vertical ? widthSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childHeightSpec = vertical ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : heightSpec;
        // Every item is bound and measured on each pass, so the cost grows with the number of
        // items.
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(ViewGroup.getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight(), params.width),
                          ViewGroup.getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom(), params.height));
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            length += vertical ? childHeight : childWidth;
            breadth = Math.max(breadth, vertical ? childWidth : childHeight);
            // Each view is handed back to the recycler once its size is read, so the next layout
            // can reuse it.
            recycler.recycleView(child);
        }

        int width = vertical ? View.MeasureSpec.getSize(widthSpec) : length + getPaddingLeft() + getPaddingRight();
        int height = vertical ? length + getPaddingTop() + getPaddingBottom() : View.MeasureSpec.getSize(heightSpec);
        if (vertical && View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED) {
            width = breadth + getPaddingLeft() + getPaddingRight();
        } else if (!vertical && View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) {
            height = breadth + getPaddingTop() + getPaddingBottom();
        }
        // AT_MOST caps the length: vertical items of 300 and 400 px with no padding sum to 700,
        // and a limit of 500 reports 500.
        if (View.MeasureSpec.getMode(lengthSpec) == View.MeasureSpec.AT_MOST) {
            int limit = View.MeasureSpec.getSize(lengthSpec);
            if (vertical) {
                height = Math.min(height, limit);
            } else {
                width = Math.min(width, limit);
            }
        }
        setMeasuredDimension(width, height);
    }
}
