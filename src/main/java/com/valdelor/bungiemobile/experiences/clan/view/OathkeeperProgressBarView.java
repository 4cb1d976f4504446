/*
 * Draws a fixed row of five rectangular pips and fills the first numBars of them in a colour that
 * depends on the count. populate clamps the count, picks the fill colour and invalidates.
 * onMeasure forces the height to the pip-height dimension. onDraw paints every pip in the empty
 * colour and overlays the filled ones. In the layout editor the empty colour is red and three pips
 * are filled.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.valdelor.bungiemobile.R;

/**
 * Progress view for oathkeeper.
 */
public class OathkeeperProgressBarView extends View {

    /**
     * Construct this progress bar view with the Android app-runtime.
     */
    public OathkeeperProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Construct this progress bar view with the Android app-runtime.
     */
    public OathkeeperProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int pipColor = isInEditMode() ? R.color.red
            : R.color.OATHKEEPER_PROGRESS_BAR_empty_pip_color;

        Resources.Theme theme = context.getTheme();
        m_backgroundPaint.setColor(ResourcesCompat.getColor(getResources(), pipColor, theme));

        // populate runs before the pip dimensions are read; it sets only the count and the paint,
        // and the constructor finishes before any draw.
        if (isInEditMode()) {
            populate(3);
        }

        // Dimension values are truncated to whole pixels.
        m_pipWidth = ((int) getResources().getDimension(R.dimen.OATHKEEPER_PROGRESS_BAR_pip_width));
        m_pipPadding = ((int) getResources().getDimension(R.dimen.OATHKEEPER_PROGRESS_BAR_pip_padding));
        m_pipHeight = ((int) getResources().getDimension(R.dimen.OATHKEEPER_PROGRESS_BAR_pip_height));
    }

    /**
     * Display the given number of filled pips.
     *
     * @param numBars 0 thru 5; values outside are clamped.
     */
    public void populate(int numBars) {
        // Clamps to 0..5, e.g. 7 becomes 5 and -1 becomes 0; a count of 0 reaches the default
        // branch and gets a transparent fill.
        numBars = Math.min(Math.max(numBars, 0), 5);
        m_numBars = numBars;

        int colorResId;
        // 1 or 2 pips use the negative colour, 3 the middle resource, and 4 or 5 the positive
        // colour.
        switch (numBars) {
            case 1:
            case 2: {
                colorResId = R.color.oathkeeper_negative;
                break;
            }
            case 3: {
                colorResId = R.color.oathkeeper_nuetral;
                break;
            }
            case 4:
            case 5: {
                colorResId = R.color.oathkeeper_positive;
                break;
            }
            default: {
                colorResId = R.color.transparent;
                break;
            }
        }

        Resources.Theme theme = getContext().getTheme();
        int color = ResourcesCompat.getColor(getResources(), colorResId, theme);
        m_paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, while height is always exactly m_pipHeight whatever the
        // layout asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(m_pipHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pipWidth = m_pipWidth;
        int pipPad = m_pipPadding;
        int pipOffset = pipWidth + pipPad;

        int top = getPaddingTop();
        int bottom = top + getHeight();

        // Pip i starts at the left padding plus i·(width + padding); e.g. width 10 and padding 4
        // place pip 2 at x 28..38, offset by the left padding.
        for (int i = 0; i < 5; ++i) {
            int left = getPaddingLeft() + pipOffset * i;
            int right =  left + pipWidth;

            canvas.drawRect(left, top, right, bottom, m_backgroundPaint);

            // Filled pips are painted over the empty colour, so a transparent fill leaves only the
            // empty pips visible.
            if (m_numBars > i) {
                canvas.drawRect(left, top, right, bottom, m_paint);
            }
        }
    }

    int m_pipWidth;
    int m_pipPadding;
    int m_pipHeight;

    private int m_numBars;

    private Paint m_paint = new Paint();
    private Paint m_backgroundPaint = new Paint();
}
