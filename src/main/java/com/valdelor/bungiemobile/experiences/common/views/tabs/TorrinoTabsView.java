/*
 * Horizontal tab strip that creates a TabView for each title, measures every tab against an equal
 * share of its width and lays them side by side, centred in the container. Selection state lives
 * in m_previousTabView: selectTab clears the old tab and marks the new one, which turns its text
 * bold and makes it draw a bar along its bottom edge with the shared m_selectionPaint. onClick
 * turns a tap into an index and passes it to the Listener without changing the selection, so a
 * caller must call selectTab to move the highlight. clear removes every tab and forgets the
 * selection.
 */
package com.valdelor.bungiemobile.experiences.common.views.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.design.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TorrinoTabsView extends ViewGroup implements View.OnClickListener {

    /**
     * Kept so that each tab added later is built with the same attributes and default style as
     * this container.
     */
    final private AttributeSet m_attrs;
    final private int m_defStyleAttr;
    /**
     * Action bar height read once from the theme; zero means onMeasure leaves the parent's height
     * spec alone.
     */
    final private int m_height;

    public TorrinoTabsView(Context context) {
        this(context, null);
    }

    public TorrinoTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorrinoTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_attrs = attrs;
        m_defStyleAttr = defStyleAttr;

        m_height = this.getDefaultHeight(context);

        int color = context.getResources().getColor(com.valdelor.bungiemobile.R.color.tabs_selection_indicator);
        m_selectionPaint.setColor(color);

        // Populate with data if we're in edit mode
        if (this.isInEditMode()) {
            // Sample tabs of different lengths for the layout editor, with the first one selected.
            this.addTab("Long 012345678910");
            this.addTab("Short");
            this.addTab("Medium 01234");

            this.selectTab(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tabCount = m_tabViews.size();
        if (tabCount == 0) {
            return;
        }

        // Measured widths are summed for centring, and their maximum becomes the slot width for
        // every tab.
        int combinedTabWidth = 0;
        int maxTabWidth = 0;
        for (TabView tabView: m_tabViews) {
            int width = tabView.getMeasuredWidth();

            maxTabWidth = Math.max(maxTabWidth, width);
            combinedTabWidth += width;
        }

        // Example: a 1080 px wide view with three tabs measured at 300 px each gives posX = (1080
        // - 900) / 2 = 90, so the tabs span 90-390, 390-690 and 690-990; tabs wider than the view
        // make posX negative, so the row starts left of zero.
        int width = r - l;
        int height = b - t;

        // We want to center the tabs in the middle of the view.
        int posX = (width - combinedTabWidth) / 2;

        // Our widths are all the same, just use the max and layout each tab
        for (TabView tabView: m_tabViews) {
            // Each tab starts at the top and takes the full height of this view, whatever height
            // it measured.
            tabView.layout(posX, 0, posX + maxTabWidth, height);
            posX += maxTabWidth;
        }
    }

    public interface Listener {
        public void onTabsViewTabSelected(int index);
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    /**
     * An index outside 0..size-1 selects nothing and deselects the current tab; selecting the tab
     * that is already selected does nothing.
     */
    public void selectTab(int index) {
        TabView tabView = null;
        if (index >= 0 && index < m_tabViews.size()) {
            tabView = m_tabViews.get(index);
        }

        if (tabView != m_previousTabView) {
            if (m_previousTabView != null) {
                m_previousTabView.setSelected(false);
            }
            if (tabView != null) {
                tabView.setSelected(true);
            }

            m_previousTabView = tabView;
        }
    }

    /**
     * Adds the tab both to m_tabViews, whose order gives the indexes used by selectTab and
     * onClick, and to the view hierarchy; with no context, nothing is added.
     */
    public void addTab(String title) {
        Context context = this.getContext();
        if (context != null) {
            TabView tabView = new TabView(context, m_attrs, m_defStyleAttr);
            tabView.setText(title);
            tabView.setSelectionPaint(m_selectionPaint);
            tabView.setOnClickListener(this);

            m_tabViews.add(tabView);
            this.addView(tabView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void addTab(int resourceId) {
        Context context = this.getContext();
        if (context != null) {
            String title = context.getString(resourceId);
            this.addTab(title);
        }

        this.requestLayout();
    }

    /**
     * Also resets the remembered selection, so a later selectTab never touches a removed view.
     */
    public void clear() {
        this.removeAllViews();
        m_tabViews.clear();
        m_previousTabView = null;
    }

    /**
     * Returns the theme's actionBarSize in pixels, or 0 when there is no theme or the attribute is
     * missing.
     */
    private int getDefaultHeight(Context context)
    {
        int height = 0;

        Resources.Theme theme = context.getTheme();
        if (theme != null) {
            TypedArray ta = theme.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            height = (int) ta.getDimension(0, 0);
            ta.recycle();
        }

        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a known action bar height, the strip is forced to exactly that height, and the same
        // forced spec is passed to each tab.
        if (m_height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(m_height, MeasureSpec.EXACTLY);
        }

        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Every tab is measured with one shared width spec built from an equal share of the
        // available width.
        if (m_tabViews.size() > 0) {
            int cellWidth = MeasureSpec.makeMeasureSpec(originalWidth / m_tabViews.size(), MeasureSpec.EXACTLY);
            cellWidth = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);

            for (TabView tabView: m_tabViews) {
                tabView.measure(cellWidth, heightMeasureSpec);
            }
        }

        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped tab's position by identity in m_tabViews; a view not in the list, or a
        // missing listener, produces no callback.
        if (m_listener != null) {
            int index = -1;

            for (int tabIndex = 0; tabIndex < m_tabViews.size(); ++tabIndex) {
                TabView tabView = m_tabViews.get(tabIndex);
                if (v == tabView) {
                    index = tabIndex;
                    break;
                }
            }

            if (index != -1) {
                m_listener.onTabsViewTabSelected(index);
            }
        }
    }

    private Listener m_listener;
    private TabView m_previousTabView;
    /**
     * Shared by reference with every TabView, so a colour change here reaches all tabs on their
     * next draw.
     */
    private Paint m_selectionPaint = new Paint();
    private final List<TabView> m_tabViews = new ArrayList<>();

    /**
     * Single-line, centred, end-ellipsized label that shows a selection bar under its text when
     * selected; the bar's shape is rebuilt on each measure and drawn with the paint supplied by
     * the owning strip.
     */
    public static class TabView extends TextView {

        public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            // Makes sure onDraw runs, so the selection bar can be painted.
            this.setWillNotDraw(false);

            // Setup the padding for our text
            {
                int padding = context.getResources().getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.tab_text_padding);
                this.setPadding(padding, 0, padding, 0);
            }

            // Set up a good style for the text
            this.setTextAppearance(context, R.style.TextAppearance_AppCompat_Medium);
            this.setGravity(Gravity.CENTER);
            this.setMaxLines(1);
            this.setEllipsize(TextUtils.TruncateAt.END);

            this.setBackgroundResource(com.valdelor.bungiemobile.R.drawable.interaction_background);
        }

        public void setSelectionPaint(Paint selectionPaint) {
            m_selectionPaint = selectionPaint;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);

            // Bold marks the selected tab, and invalidate forces a redraw so the bar appears or
            // disappears at once.
            this.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            this.invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Build the selection bar shown below the text when selected
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();

            // Reset first so the path holds only the current bar: a 7 px strip along the bottom
            // edge, e.g. rows 93 to 100 for a 100 px tall tab.
            m_path.reset();
            m_path.addRect(0, height - SELECTION_BAR_HEIGHT, width, height, Path.Direction.CW);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Nothing is drawn until setSelectionPaint has supplied a paint.
            if (this.isSelected() && m_selectionPaint != null) {
                canvas.drawPath(m_path, m_selectionPaint);
            }
        }

        private static final int SELECTION_BAR_HEIGHT = 7;
        private final Path m_path = new Path();
        private Paint m_selectionPaint;
    }
}
