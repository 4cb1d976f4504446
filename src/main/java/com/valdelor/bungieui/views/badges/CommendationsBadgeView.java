/*
 * A horizontal, vertically centred LinearLayout that paints its own background: a dark fill across
 * maxProgressbarWidth, which defaults to the full width, and a 10-pixel strip at the left edge in
 * the commendation color. The constructor prepares both paints and calls setWillNotDraw(false),
 * without which a LinearLayout skips onDraw. setFillColor recolors the strip and uses
 * postInvalidate, which may be called from any thread. Subclasses can override maxProgressbarWidth
 * to shorten the fill.
 */
package com.valdelor.bungieui.views.badges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valdelor.bungieui.R;
import com.valdelor.core.utilities.OsUtils;

public class CommendationsBadgeView extends LinearLayout {
    private Paint m_paint;

    private int m_edgeColor = 0;
    /**
     * Holds a color resource id, not a color; the constructor resolves it with ContextCompat.
     */
    private int m_backgroundColor = R.color.cardview_dark_background;

    private Paint m_backgroundPaint = new Paint();

    public CommendationsBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommendationsBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_backgroundPaint.setColor(ContextCompat.getColor(context, m_backgroundColor));
        m_backgroundPaint.setStyle(Paint.Style.FILL);

        m_paint = new Paint();
        m_paint.setColor(ContextCompat.getColor(context, R.color.commendation_ally));
        m_paint.setStyle(Paint.Style.FILL);

        parseAttributes(context, attrs);
        setWillNotDraw(false);

        setOrientation(HORIZONTAL);
        // From Nougat on, the existing gravity bits are kept and vertical centring is added;
        // earlier versions replace the gravity entirely.
        if (OsUtils.has24Nougat()) {
            setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        }
        else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void setFillColor(final int color) {
        if (getContext() == null) {
            return;
        }

        m_paint.setColor(color);
        postInvalidate();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (null == context || null == attrs) {
            return;
        }

        // Only runs when attrs is non-null, and then reapplies the same color resource the
        // constructor already set; no attribute values are read.
        m_edgeColor = ContextCompat.getColor(context, R.color.commendation_ally);
        m_paint.setColor(m_edgeColor);
    }

    protected int maxProgressbarWidth() {
        return getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float drawTo = maxProgressbarWidth();
        final float height = getHeight();

        // onDraw runs before the children are dispatched, so child views appear on top of both
        // rectangles.
        canvas.drawRect(0, 0, drawTo, height, m_backgroundPaint);
        // The strip width is 10 pixels, not dp, so it looks narrower on denser screens.
        canvas.drawRect(0, 0, 10, height, m_paint);
    }
}
