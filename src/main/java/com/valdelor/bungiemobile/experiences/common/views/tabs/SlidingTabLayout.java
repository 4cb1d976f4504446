/*
 * Builds one text tab per page of a ViewPager's adapter inside a horizontal scroll view, and keeps
 * tab selection, underline and scroll position in step with the pager. setViewPager clears the
 * strip, installs an internal page listener on the pager, and fills the strip. That listener
 * updates the strip's selected index and fractional offset, scrolls to the tab, and then passes
 * each event on to the optional outside listener. The strip draws the underline itself, placing it
 * between a tab and the next while a swipe is in progress.
 */
package com.valdelor.bungiemobile.experiences.common.views.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page title of a ViewPager: a tap shows the tab's page, and the
 * selected tab is underlined and kept in view as the pages change.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int TAB_PADDING_DP = 16;
    private static final int INDICATOR_HEIGHT_DP = 3;

    /**
     * The only child of the scroll view; its tab views are indexed the same as the pager's pages.
     */
    private final TabStrip m_tabStrip;
    private ViewPager m_viewPager;
    private ViewPager.OnPageChangeListener m_pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        m_tabStrip = new TabStrip(context);
        addView(m_tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Told of the pager's page changes, after this layout.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // May be set before or after setViewPager, because the internal listener reads this field
        // at each event.
        m_pageChangeListener = listener;
    }

    /**
     * Makes the tabs from the pager's adapter; null removes them.
     */
    public void setViewPager(ViewPager viewPager) {
        m_tabStrip.removeAllViews();
        m_viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any page listener the pager already had, which is why outside listeners
            // must go through setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = m_viewPager.getAdapter();
        // A pager with no adapter gets no tabs, and setting an adapter later adds none unless
        // setViewPager is called again.
        if (adapter == null) {
            return;
        }
        int padding = dp(TAB_PADDING_DP);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_viewPager.setCurrentItem(position);
                }
            });
            m_tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page with no offset, so the underline starts under the right
        // tab.
        m_tabStrip.setSelected(m_viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int position, int offset) {
        View tab = m_tabStrip.getChildAt(position);
        if (tab != null) {
            // Puts the tab's left edge plus the offset at the scroll view's left edge; the scroll
            // view clamps values past its scroll range.
            scrollTo(tab.getLeft() + offset, 0);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            m_tabStrip.setSelected(position, positionOffset);
            View tab = m_tabStrip.getChildAt(position);
            // Example: halfway from tab 2 to tab 3, with tab 2 150 px wide, positionOffset 0.5
            // scrolls to tab 2's left edge plus 75 px.
            scrollToTab(position, (tab != null) ? Math.round(positionOffset * tab.getWidth()) : 0);
            if (m_pageChangeListener != null) {
                m_pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            m_tabStrip.setSelected(position, 0f);
            scrollToTab(position, 0);
            if (m_pageChangeListener != null) {
                m_pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (m_pageChangeListener != null) {
                m_pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The tabs in a row, with the selected one's underline drawn below it (between two tabs while
     * the pages scroll).
     */
    private class TabStrip extends LinearLayout {
        private final Paint m_indicatorPaint = new Paint();
        private int m_selectedPosition;
        private float m_selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns it on so the underline gets
            // painted.
            setWillNotDraw(false);
            m_indicatorPaint.setColor(Color.WHITE);
        }

        void setSelected(int position, float offset) {
            m_selectedPosition = position;
            m_selectionOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                // Only the tab at the given position is selected, so a tab's selected-state
                // styling follows the pager.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(m_selectedPosition);
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(m_selectedPosition + 1);
            // Example: the selected tab spans 0 to 100 and the next spans 100 to 180, so an offset
            // of 0.25 gives an underline from 25 to 120.
            if (next != null && m_selectionOffset > 0f) {
                left += m_selectionOffset * (next.getLeft() - left);
                right += m_selectionOffset * (next.getRight() - right);
            }
            // The underline is a band along the strip's bottom edge, with its height converted
            // from dp on each draw.
            canvas.drawRect(left, getHeight() - dp(INDICATOR_HEIGHT_DP), right, getHeight(), m_indicatorPaint);
        }
    }
}
