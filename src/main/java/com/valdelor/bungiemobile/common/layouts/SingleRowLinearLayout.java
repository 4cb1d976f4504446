/*
 * Lays children out left to right in one row, each at a fixed size and with a fixed gap, hiding
 * any child that does not fit the width. onMeasure decides which children are visible and measures
 * those at exactly m_childWidth by m_childHeight. onLayout then places only the non-GONE children,
 * so it relies on the visibility that the measure pass set. Sizes come from styled attributes, and
 * setChildSize can change them later.
 */
package com.valdelor.bungiemobile.common.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

public class SingleRowLinearLayout extends FrameLayout {

    // These dimensions are in pixels
    private int m_childWidth;
    private int m_childHeight;
    /**
     * Final: only the constructor sets the gap, while setChildSize can change width and height.
     */
    private final int m_childOffset;

    public SingleRowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleRowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These values only survive if obtainStyledAttributes returns null; otherwise the lookups
        // below replace them, with defaults of 50 and 7 pixels.
        int childWidth = 50 * getResources().getDisplayMetrics().densityDpi;
        int childHeight = childWidth;
        int childOffset = 7 * getResources().getDisplayMetrics().densityDpi;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleRowLinearLayout, defStyleAttr, 0);
        if (a != null) {
            try {

                childWidth = a.getDimensionPixelSize(R.styleable.SingleRowLinearLayout_childWidth, 50);
                childHeight = a.getDimensionPixelSize(R.styleable.SingleRowLinearLayout_childHeight, 50);
                childOffset = a.getDimensionPixelSize(R.styleable.SingleRowLinearLayout_childOffset, 7);

            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                a.recycle();
            }
        }

        m_childWidth = childWidth;
        m_childHeight = childHeight;
        m_childOffset = childOffset;
    }

    /**
     * In pixels.
     */
    public void setChildSize(int childWidth, int childHeight) {
        m_childWidth = childWidth;
        m_childHeight = childHeight;
        // Requests a new measure pass so the set of children that fit is recomputed for the new
        // size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // How much space do we have in the row?
        int spaceRemaining = MeasureSpec.getSize(widthMeasureSpec);

        // We need a width and height that is exact for all of the child views
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(m_childWidth, MeasureSpec.EXACTLY);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(m_childHeight, MeasureSpec.EXACTLY);

        final int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            final View view = this.getChildAt(i);
            // Example: width 200, child 50, offset 7 gives 200→143→86→29, so three children show
            // and the fourth (29 < 50) is hidden. Because all children share one width and the
            // space never grows, every later child is hidden too.
            if (spaceRemaining >= m_childWidth) {
                // We have enough space. Show this view.
                view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                // Setting VISIBLE re-shows a child hidden on an earlier, narrower pass.
                view.setVisibility(VISIBLE);
                spaceRemaining -= m_childWidth + m_childOffset;
            } else {
                // We don't have enough space. Doesn't matter if this view is visible or not, we'll hide it.
                view.setVisibility(GONE);
            }
        }

        this.setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.getPaddingTop() + this.getPaddingBottom() + m_childHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions the children first; the loop below then overrides each visible
        // child's bounds.
        super.onLayout(changed, left, top, right, bottom);

        int currentX = this.getPaddingLeft();
        final int currentY = this.getPaddingTop();
        final int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            final View v = this.getChildAt(i);
            // Children hidden in onMeasure take no slot, so the visible ones pack from the left.
            if (v.getVisibility() != GONE) {
                v.layout(
                        currentX,
                        currentY,
                        currentX + m_childWidth,
                        currentY + m_childHeight
                );

                // Example: left padding 10, width 50, offset 7 puts children at x = 10, 67, 124.
                currentX += m_childWidth + m_childOffset;
            }

        }
    }
}
