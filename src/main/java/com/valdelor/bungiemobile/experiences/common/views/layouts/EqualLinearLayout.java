/*
 * Measures its children so each gets an equal share of the inner size along the orientation axis
 * and the full inner size across it, then sizes itself on the cross axis from the largest child.
 * onMeasure builds one pair of child specs, measureChildWithMargin applies that pair to every
 * child, and getMeasureSpecWithMeasuredChildren then reads the children's measured sizes, so the
 * children must be measured before that call. Placing the children is left to LinearLayout's own
 * layout pass.
 */
package com.valdelor.bungiemobile.experiences.common.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A layout that arranges its children in a single column or a single row. The size of the parent view is divided up into equal pieces according to the orientation.
 */
public class EqualLinearLayout extends LinearLayout {
    public EqualLinearLayout(Context context) {
        this(context, null);
    }

    public EqualLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int orientation = getOrientation();

        final int numChildren = getChildCount();
        if (numChildren > 0) {
            // Figure out the inner most available width and height
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

            // The layout calls us with the available size so we need to divide up the pieces according to the orientation
            int childWidthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY); // Full width
            int childHeightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY); // Full height
            if (orientation == HORIZONTAL) {
                // Integer division drops the remainder: 302 px shared by 4 children gives 75 px
                // each, leaving 2 px unfilled.
                int width = availableWidth / numChildren;
                childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                int height = availableHeight / numChildren;
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }

            measureChildWithMargin(numChildren, childWidthSpec, childHeightSpec);
        }

        int newWidthMeasureSpec = widthMeasureSpec;
        int newHeightMeasureSpec = heightMeasureSpec;
        // Only the cross axis is recomputed here; the axis along the orientation keeps the
        // parent's spec.
        if (orientation == HORIZONTAL) {
            newHeightMeasureSpec = getMeasureSpecWithMeasuredChildren(heightMeasureSpec, numChildren, false);
        } else {
            newWidthMeasureSpec = getMeasureSpecWithMeasuredChildren(widthMeasureSpec, numChildren, true);
        }

        setMeasuredDimension(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    // ---------------------
    // Private
    // ---------------------
    private void measureChildWithMargin(int numChildren, int childWidthSpec, int childHeightSpec) {
        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);

            // Measure it
            measureChildWithMargins(child, childWidthSpec, -(getPaddingLeft() + getPaddingRight()), childHeightSpec, -(getPaddingTop() + getPaddingBottom()));
        }
    }

    private int getMeasureSpecWithMeasuredChildren(int measureSpec, int numChildren, boolean hori) {
        int newMeasureSpec = measureSpec;
        int mode = MeasureSpec.getMode(measureSpec);
        // An EXACTLY parent size is kept as is. For AT_MOST or UNSPECIFIED the size becomes the
        // largest measured child plus the padding on that axis: children 40 and 56 px tall with 8
        // px top and bottom padding give 72 px. With no children the result is just the padding.
        if (mode != MeasureSpec.EXACTLY) {
            int maxChild = 0;
            for (int i = 0; i < numChildren; i++) {
                final View child = getChildAt(i);
                final int thisSize = hori ? child.getMeasuredWidth() : child.getMeasuredHeight();
                maxChild = Math.max(maxChild, thisSize);
            }

            int size = maxChild + (hori ? (getPaddingLeft() + getPaddingRight()) : (getPaddingTop() + getPaddingBottom()));
            newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }

        return newMeasureSpec;
    }
}
