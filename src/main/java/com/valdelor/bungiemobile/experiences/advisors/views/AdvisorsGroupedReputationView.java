/*
 * Arranges reputation child views in a grid of equal square cells whose side is the icon width,
 * read from the reputationWidth style attribute with a default of 120 px. onMeasure derives the
 * column count from the available width, forces every child to an exact square, sizes this view to
 * the occupied columns times the rows, and stores the column count. onLayout then reads that
 * stored count to place the child at list index i in column i % columns and row i / columns, so
 * measuring must happen before layout. In edit mode thirty sample children are added so the grid
 * can be previewed.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

import java.util.ArrayList;
import java.util.List;

public class AdvisorsGroupedReputationView extends FrameLayout {

    private static final int PADDING = 20;
    private static final double SQRT_2 = Math.sqrt(2.0);
    private static final int PADDING_SQRT_2 = (int) Math.round(SQRT_2 * 10.0);

    public AdvisorsGroupedReputationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        m_attrs = attrs;
        m_defStyleAttr = defStyleAttr;
        // Default of 120 px, used when neither the XML nor the style supplies reputationWidth.
        m_iconWidth = 120;

        // Passing defStyleAttr lets a theme style supply reputationWidth when the XML does not.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvisorsGroupedReputationView, defStyleAttr, 0);
        if (a != null) {
            // getDimensionPixelSize converts the dimension to whole pixels and falls back to the
            // current 120 when the attribute is absent.
            m_iconWidth = a.getDimensionPixelSize(R.styleable.AdvisorsGroupedReputationView_reputationWidth, m_iconWidth);
        }

        // If this is in the editor, add some (rather gaudy) reputations to make it easier to configure
        if (isInEditMode()) {
            // Each sample is added both as a child and to the list, because onMeasure and onLayout
            // size and place only views held in the list.
            for (int i = 0; i < 30; ++i) {
                AdvisorsReputationView reputation = new AdvisorsReputationView(context, attrs, defStyleAttr);
                addView(reputation);
                m_reputationViews.add(reputation);
            }
        }
    }

    public AdvisorsGroupedReputationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsGroupedReputationView(Context context) {
        this(context, null, 0);
    }

    private final AttributeSet m_attrs;
    private final int m_defStyleAttr;

    // They are the same size, so this works
    private int m_iconWidth;
    /**
     * List order is grid order: a view's index alone decides its row and column.
     */
    private List<AdvisorsReputationView> m_reputationViews = new ArrayList<>();

    // Updated in onMeasure
    private int m_numColumns;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops any partial cell, e.g. a width of 500 with 120 px icons gives 4
        // columns.
        final int numColunns = width / m_iconWidth;
        // Float division before ceil keeps a partly filled last row, e.g. 10 views over 4 columns
        // gives 2.5, rounded up to 3 rows.
        final int numRows = (int) Math.ceil((float) m_reputationViews.size() / numColunns);

        // Both specs are EXACTLY the icon width, so every child becomes the same square and
        // onLayout can use one cell size.
        final int progressBarWidthSpec = MeasureSpec.makeMeasureSpec(m_iconWidth, MeasureSpec.EXACTLY);
        final int progressBarHeightSpec = MeasureSpec.makeMeasureSpec(m_iconWidth, MeasureSpec.EXACTLY);

        for (AdvisorsReputationView diamondProgressBar : m_reputationViews) {
            diamondProgressBar.measure(progressBarWidthSpec, progressBarHeightSpec);
        }

        // Height is rows times icon width, e.g. 3 rows of 120 gives 360.
        final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(m_iconWidth * numRows), MeasureSpec.EXACTLY);
        final int numReputationViews = m_reputationViews.size();
        // With fewer views than columns the width shrinks to fit them, e.g. 2 views with 4 columns
        // gives a width of 240 rather than 480.
        final int numOccupiedColunmns = Math.min(numColunns, numReputationViews); 
        final int newWidthSpec = MeasureSpec.makeMeasureSpec(m_iconWidth * numOccupiedColunmns, MeasureSpec.EXACTLY);


        setMeasuredDimension(newWidthSpec, newHeightMeasureSpec);

        // onLayout reads this value, so it matches the column count used for sizing.
        m_numColumns = numColunns;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions all children first; the loop below then moves each listed view
        // into its grid cell.
        super.onLayout(changed, left, top, right, bottom);

        for (int i = 0; i < m_reputationViews.size(); ++i) {
            // For example, index 5 with 4 columns lands in column 1, row 1, so its left and top
            // are both 120 with 120 px icons.
            final int col = i % m_numColumns;
            final int row = i / m_numColumns;
            final AdvisorsReputationView progressBar = m_reputationViews.get(i);
            final int progressBarWidth = progressBar.getMeasuredWidth();
            final int progressBarHeight = progressBar.getMeasuredHeight();
            final int barLeft = col * progressBarWidth;
            final int barTop = row * progressBarHeight;

            progressBar.layout(barLeft, barTop, barLeft + progressBarWidth, barTop + progressBarHeight);
        }

    }

}
