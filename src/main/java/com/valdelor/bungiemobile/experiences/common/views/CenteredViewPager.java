package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import com.valdelor.bungiemobile.R;

/**
 * This {@link android.support.v4.view.ViewPager} keeps the selected page centered by padding
 * the view pager on both sides when a page size is set.
 */
public class CenteredViewPager extends ViewPager {
    /**
     * Zero for either attribute leaves the pager unpadded or without a margin split.
     */
    private int m_pageSize;
    private int m_pageMargin;

    public CenteredViewPager(Context context) {
        this(context, null);
    }

    public CenteredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        //This line turns off clipping of the children of the view pager
        //this allows us to display parts of the left/right pages
        setClipChildren(false);
        setClipToPadding(false);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenteredViewPager);
            if (a != null) {
                m_pageSize = a.getDimensionPixelSize(R.styleable.CenteredViewPager_pageSize, 0);
                m_pageMargin = a.getDimensionPixelSize(R.styleable.CenteredViewPager_pageMargin, 0);
                a.recycle();
            }
        }
    }


    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int pageMarginSplit = m_pageMargin / 2;
        final int horizontalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Padding centers one page: width 1080, page 800 and margin 40 give (1080 - 800) / 2 - 20
        // = 120 on each side.
        final int horizontalPadding = (m_pageSize > 0) ? Math.round(((horizontalWidth - m_pageSize) / 2f) - pageMarginSplit) : 0;
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        // Children are measured at the page size when one is set
        if (m_pageSize > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(m_pageSize, MeasureSpec.EXACTLY);
        }

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        if (m_pageSize > 0) {
            // number of pages visible at once
            float numVisiblePages = horizontalWidth / (float) m_pageSize;
            int mOffscreenPageLimit = (int) Math.ceil(numVisiblePages);
        }
    }
}
