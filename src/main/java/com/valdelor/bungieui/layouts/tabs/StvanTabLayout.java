/*
 * Builds a scrolling row of equal-width text tabs from a ViewPager's adapter and keeps the tabs in
 * step with the pager. setViewPager moves a single internal page-change listener from the old
 * pager to the new one, then rebuilds the tabs. The tabs are rebuilt only there or when
 * invalidateTabStrip is called, so a change to the adapter's pages needs that call. Page selection
 * flows from the pager to the internal listener. The listener marks the tab, scrolls it toward the
 * centre, and then passes the event to the outside listeners. A tap on a tab goes the other way,
 * through setCurrentItem.
 */
package com.valdelor.bungieui.layouts.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs for a ViewPager: one tab per page titled with the adapter's page
 * title. Tapping a tab shows its page, and the page shown marks its tab and scrolls it into view.
 */
public class StvanTabLayout extends HorizontalScrollView {

    /**
     * Hears which page has become the one shown.
     */
    public interface ActiveTabListener {
        /**
         * Called after the tab has been marked and after the page-change listener's
         * onPageSelected.
         */
        void onPageActivated(int position);
    }

    /**
     * The scroll view's only child. It holds the tabs in page order, so a child's index equals its
     * page position, which markSelected relies on.
     */
    private final LinearLayout m_tabStrip;
    private ViewPager m_viewPager;
    /**
     * Optional; m_internalListener passes every pager event on to it.
     */
    private ViewPager.OnPageChangeListener m_pageChangeListener;
    private ActiveTabListener m_activeTabListener;

    public StvanTabLayout(Context context) {
        this(context, null);
    }

    public StvanTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StvanTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width, so the weighted tabs spread across the
        // whole view.
        setFillViewport(true);
        m_tabStrip = new LinearLayout(context);
        m_tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(m_tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        m_pageChangeListener = listener;
    }

    public void setActiveTabListener(ActiveTabListener listener) {
        m_activeTabListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // The same listener object is used for every pager. Removing it from the old pager stops
        // that pager from marking tabs after it is replaced.
        if (m_viewPager != null) {
            m_viewPager.removeOnPageChangeListener(m_internalListener);
        }
        m_viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(m_internalListener);
        }
        // Also runs for a null pager, which leaves the strip empty.
        invalidateTabStrip();
    }

    /**
     * Rebuilds the tabs from the pager's adapter, for when its pages change.
     */
    public void invalidateTabStrip() {
        // The old tabs are removed first, so repeated calls never duplicate tabs. With no pager or
        // no adapter, the strip stays empty.
        m_tabStrip.removeAllViews();
        final PagerAdapter adapter = m_viewPager != null ? m_viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final TextView tab = new TextView(getContext());
            final CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab that still takes its share of the width and can
            // still be tapped.
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            // 16dp in pixels. For example, at density 3 this gives 48px at the sides and 24px at
            // the top and bottom.
            final int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            // Copied into a final local so that each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m_viewPager != null) {
                        // The pager reports onPageSelected only when the page actually changes, so
                        // tapping the tab that is already current changes nothing.
                        m_viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            m_tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the current page now, because onPageSelected fires only on later changes.
        markSelected(m_viewPager.getCurrentItem());
    }

    /**
     * The selected tab is drawn fully opaque and the others at 60%. A position with no tab, as
     * with an empty strip, marks nothing and skips the scroll.
     */
    private void markSelected(int position) {
        for (int i = 0; i < m_tabStrip.getChildCount(); i++) {
            final View tab = m_tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        final View selected = m_tabStrip.getChildAt(position);
        if (selected != null) {
            // Scrolls so the tab's centre meets the view's centre. Example: a tab at left 600 with
            // width 200, in a view 1000 wide, scrolls to 600 - 400 = 200. The scroll view keeps
            // the target within its scroll range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    /**
     * A single listener object, so setViewPager can remove exactly what it added.
     */
    private final ViewPager.OnPageChangeListener m_internalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (m_pageChangeListener != null) {
                m_pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The tab is marked before the outside listeners are called, so they see the strip
            // already updated.
            markSelected(position);
            if (m_pageChangeListener != null) {
                m_pageChangeListener.onPageSelected(position);
            }
            if (m_activeTabListener != null) {
                m_activeTabListener.onPageActivated(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (m_pageChangeListener != null) {
                m_pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };
}
