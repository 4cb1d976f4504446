/*
 * Builds a row of labeled color swatches: populate turns a list of titles into Entry text views,
 * each painting a small square to the left of its text. Each entry's color is interpolated by
 * position from the start chart color toward the end chart color. selectIndex repaints one entry
 * in the shared select color and restores the previously selected one. Call populate before
 * selectIndex, because selection indexes the entries list that populate rebuilds, and populate
 * resets the remembered selection.
 */
package com.valdelor.bungiemobile.experiences.pgcr.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PgcrChartLegendView extends LinearLayout {

    /**
     * A bold medium-text view whose left padding, set in initialize, leaves room for a square
     * drawn with m_paint. The square's color switches between the base color and the select color
     * on selection.
     */
    public static class Entry extends TextView {
        public Entry(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setTextAppearance(context, R.style.TextAppearance_AppCompat_Medium);
            setTypeface(null, Typeface.BOLD);
            // Lets onDraw run so the square is painted; initialize replaces the red paint color
            // set below.
            setWillNotDraw(false);
            m_paint.setColor(Color.RED);
            m_paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Picking from the stored colors means deselecting restores the entry's own gradient
            // color; invalidate then repaints the square.
            int color = selected ? m_selectColor : m_color;
            m_paint.setColor(color);
            invalidate();
        }

        public void initialize(int color, int selectColor, int colorSize, int margin) {
            m_color = color;
            m_selectColor = selectColor;
            m_paint.setColor(color);
            m_colorSize = colorSize;
            // Left padding is square size plus margin, so the text starts after the square and a
            // gap: a size of 24 and a margin of 16 put the text at x = 40.
            setPadding(m_colorSize + margin, 0, 0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Centers the square vertically in the height the parent offers: a height of 100 and a
            // size of 24 give top 38 and bottom 62.
            int top = (height - m_colorSize) / 2;
            int bottom = height - top;
            m_path.reset();
            m_path.addRect(0, top, m_colorSize, bottom, Path.Direction.CW);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(m_path, m_paint);
        }

        private final Path m_path = new Path();
        private int m_color;
        private int m_selectColor;
        private final Paint m_paint = new Paint();
        private int m_colorSize;
    }
    private final int m_selectColor;
    private final int m_startColor;
    private final int m_endColor;
    private final int m_defaultMargin;
    private final int m_squareSize;
    private ArgbEvaluator m_colorEvaluator = new ArgbEvaluator();
    private List<Entry> m_entries = new ArrayList<>();
    /**
     * The entry currently shown as selected, or null; populate clears it because the old entries
     * are removed.
     */
    private Entry m_previousEntry;

    /**
     * Kept so that each Entry is created with the same attributes and default style as the legend.
     */
    private final AttributeSet m_attrs;
    private final int m_defStyleAttr;
    public PgcrChartLegendView(Context context) {
        this(context, null, 0);
    }

    public PgcrChartLegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PgcrChartLegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_attrs = attrs;
        m_defStyleAttr = defStyleAttr;
        Resources resources = context.getResources();
        m_selectColor = resources.getColor(com.valdelor.bungiemobile.R.color.progress_bar_fill_blue);
        m_startColor = resources.getColor(com.valdelor.bungiemobile.R.color.STATS_chart_start);
        m_endColor = resources.getColor(com.valdelor.bungiemobile.R.color.STATS_chart_end);
        m_defaultMargin = resources.getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.default_margin);
        m_squareSize = resources.getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.PGCR_chart_legend_square_size);
        // In the layout editor preview, shows three sample entries with the first one selected.
        if (isInEditMode()) {
            List<String> titles = new ArrayList<>();
            titles.add("Title 0");
            titles.add("Title 1");
            titles.add("Title 2");
            populate(titles);
            selectIndex(0);
        }
    }

    public void populate(List<String> titles) {
        // Removes the old entries and forgets the selection before rebuilding; a null title list
        // or a null context leaves the legend empty.
        removeAllViews();
        m_entries.clear();
        m_previousEntry = null;

        Context context = getContext();
        if (titles != null && context != null) {
            int total = titles.size();


            for (int x = 0; x < total; x++) {
                int color = getColor(x, total);
                String title = titles.get(x);
                Entry entry = new Entry(context, m_attrs, m_defStyleAttr);
                entry.setText(title);
                entry.initialize(color, m_selectColor, m_squareSize, m_defaultMargin);
                // Each entry wraps its text width, fills the legend's height so onMeasure centers
                // the square in it, and gets equal side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(m_defaultMargin, 0, m_defaultMargin, 0);
                addView(entry, layoutParams);
                // Entries are added in title order, so selectIndex(i) refers to titles.get(i).
                m_entries.add(entry);
            }
        }
    }


    public void selectIndex(int index) {
        Entry entry = null;
        // An index outside 0..size-1, such as -1, yields null, which clears the current selection.
        if (index >= 0 && index < m_entries.size()) {
            entry = m_entries.get(index);
        }
        // Selecting the same entry again does nothing; otherwise the old entry is deselected
        // before the new one is marked.
        if (entry != m_previousEntry) {
            if (m_previousEntry != null) {
                m_previousEntry.setSelected(false);
            }
            if (entry != null) {
                entry.setSelected(true);
            }
            m_previousEntry = entry;
        }
    }

    private int getColor(int position, int total) {
        // The fraction is position/total, so three entries get 0, 1/3 and 2/3 of the way from the
        // start color to the end color, and the last entry stops short of the end color.
        float fraction = total == 0 ? 1 : ((float)position) / total;
        return (int)m_colorEvaluator.evaluate(fraction, m_startColor, m_endColor);
    }
}
