/*
 * Lays out exactly three CardLayout children in a horizontal row, with equal widths and a fixed
 * gap between them. onMeasure takes the width left after padding and the two gaps, splits it into
 * thirds, and measures each card at that exact width. Its own height is the tallest card plus
 * vertical padding. onLayout then places the children left to right from the left padding, moving
 * on by each child's width plus the gap.
 */
package com.valdelor.bungiemobile.experiences.grimoire.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import junit.framework.Assert;

/** Contains three child CardLayouts of equal width */
public class CardRowLayout extends FrameLayout  {

    /** Spacing between the cards */
    private int m_cardSpacing = 14;

    public CardRowLayout(Context context) {
        this(context, null);
    }

    public CardRowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // junit's Assert throws an AssertionFailedError when the row does not have exactly three
        // children.
        Assert.assertEquals(this.getChildCount(), 3);

        int paddingLeft   = this.getPaddingLeft();
        int paddingRight  = this.getPaddingRight();
        int paddingTop    = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int maxHeight = 0;

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);

        // With a zero width size, no child is measured and the row's height is only its vertical
        // padding.
        if (maxWidth > 0) {

            // Determine the width for the children and update the widthMeasureSpec
            int availableWidth = maxWidth - paddingLeft - paddingRight;
            // Example: width 1080 with 20 padding on each side leaves 1040; minus 28 for two gaps
            // is 1012, and 1012 / 3 = 337 after integer division, so the cards fill 1039 and 1 px
            // stays empty at the right.
            int widthSpec = MeasureSpec.makeMeasureSpec((availableWidth - 2 * m_cardSpacing) / 3, MeasureSpec.EXACTLY);

            for (int ii = 0; ii < getChildCount(); ii++) {
                View child = getChildAt(ii);
                if (!(child instanceof CardLayout)) {
                    throw new IllegalStateException("CardRowLayout may only contain CardLayout children");
                }

                CardLayout card = (CardLayout)child;
                // The height spec is passed on unchanged, so each card picks its own height within
                // the parent's limit.
                card.measure(widthSpec, heightMeasureSpec);

                maxHeight = Math.max(card.getMeasuredHeight(), maxHeight);
            }
        }

        // The full spec size is reported as the width whatever the spec mode, even when it is
        // zero.
        this.setMeasuredDimension(maxWidth, maxHeight + paddingTop + paddingBottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int paddingLeft   = this.getPaddingLeft();
        int paddingTop    = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int height = this.getMeasuredHeight();
        int horizontalOffset = paddingLeft;

        int childCount = this.getChildCount();
        for (int ii = 0; ii < childCount; ii++) {

            View child = this.getChildAt(ii);

            if (child != null) {

                // The cast works because FrameLayout.LayoutParams extends MarginLayoutParams.
                ViewGroup.MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();

                int childMeasuredWidth  = child.getMeasuredWidth();
                // The right margin is subtracted, so a card with a right margin is drawn narrower
                // than its measured width. Example: offset 20, left margin 4, width 337 and right
                // margin 4 give edges 24 and 357, and the next card starts at 371.
                int rightEdge = lp.leftMargin + horizontalOffset + childMeasuredWidth - lp.rightMargin;

                // Every child runs from the top padding down to the measured height minus the
                // bottom padding, less its own margins, so shorter cards are stretched to the
                // tallest card's height.
                child.layout(lp.leftMargin + horizontalOffset, (paddingTop + lp.topMargin), rightEdge, height - paddingBottom - lp.bottomMargin);
                horizontalOffset = rightEdge + m_cardSpacing;
            }
        }
    }
}
