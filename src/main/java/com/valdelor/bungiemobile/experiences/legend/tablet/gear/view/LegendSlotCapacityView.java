/*
 * Draws a grid of equal grey squares, one per item, three rows tall and a set number of columns
 * wide, filling row by row from the left or, when mirrored, from the right. Measuring sizes the
 * squares from the height it is given and derives its own width from them, and drawing reuses that
 * square size.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valdelor.bungiemobile.R;

public class LegendSlotCapacityView extends View {
    private final static String TAG = LegendSlotCapacityView.class.getSimpleName();

    private static final int DEFAULT_NUM_COLUMNS = 3;
    private static final int SPACING_DP = 2;

    /**
     * The gap between squares in pixels: 2dp converted with the display density and rounded up.
     */
    private final int m_spacing;
    private int m_numberColumns = DEFAULT_NUM_COLUMNS;
    private Paint m_paint;
    private float m_itemDimension;
    private boolean m_startFromRight;
    private int m_numberOfItems;

    public LegendSlotCapacityView(Context context) {
        this(context, null, 0);
    }

    public LegendSlotCapacityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendSlotCapacityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final int color = context.getResources().getColor(R.color.Grey1);

        m_paint = new Paint();
        m_paint.setColor(color);

        setWillNotDraw(false);

        if (isInEditMode()) {
            setNumberOfItems(7, true);
        }

        int spacing = SPACING_DP;
        m_spacing = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics()));
    }

    public void setStartFromRight(boolean startFromRight) {
        m_startFromRight = startFromRight;
        invalidate();
    }

    public void setNumberOfItems(int numberOfItems, boolean startFromRight) {
        m_numberOfItems = numberOfItems;
        m_startFromRight = startFromRight;
        invalidate();
    }

    public void setNumberOfColumns(int numberColumns) {
        // Zero or negative counts, such as the -1 passed when no column attribute is set, fall
        // back to three columns, which also keeps the modulo and division in onDraw off zero.
        if (numberColumns > 0) {
            m_numberColumns = numberColumns;
        } else {
            m_numberColumns = DEFAULT_NUM_COLUMNS;
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredHeight = getMeasuredHeight();
        int numRows = 3;

        // Three rows share the height minus two gaps: with a height of 62 and spacing 4 each
        // square is (62 - 8) / 3 = 18, and three columns give a width of (18 + 4) * 3 = 66, which
        // includes one trailing gap.
        m_itemDimension = (measuredHeight - (m_spacing * (numRows - 1))) / (float) numRows;
        final int measuredWidth = (int) ((m_itemDimension + m_spacing) * m_numberColumns);

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < m_numberOfItems; i++) {
            int columnIndex = i % m_numberColumns;
            if (m_startFromRight) {
                // Mirrors the column within its row; with three columns, item 0 lands in column 2
                // and item 4 in column 1.
                columnIndex = m_numberColumns - columnIndex - 1;
            }

            int rowIndex = i / m_numberColumns;

            float left = columnIndex * (m_itemDimension + m_spacing);
            float top = rowIndex * (m_itemDimension + m_spacing);

            float right = left + m_itemDimension;
            float bottom = top + m_itemDimension;

            canvas.drawRect(left, top, right, bottom, m_paint);
        }
    }
}
