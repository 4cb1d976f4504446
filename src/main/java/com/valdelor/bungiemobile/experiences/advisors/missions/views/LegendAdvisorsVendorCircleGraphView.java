/*
 * Draws a circular progress ring: a faint full circle with a brighter arc over it, starting at the
 * top and sweeping clockwise by m_fillSweepDegrees. The view stays square, no wider than a
 * fraction of the smaller screen dimension. Measuring sets the stroke width and ring bounds that
 * drawing then reuses, so the geometry changes only after a measure pass.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;

public class LegendAdvisorsVendorCircleGraphView extends FrameLayout {
    private static final float STROKE_WIDTH_DIMENION_MULTIPLIER = .1f;
    private static final float DEGREE_START_OFFSET = -90;

    private float m_fillSweepDegrees; 
    private RectF m_rect = new RectF();
    private Paint m_backgroundPaint = new Paint();
    private Paint m_fillPaint = new Paint();
    private final int m_maxHeight;

    public LegendAdvisorsVendorCircleGraphView(Context context) {
        this(context, null);
    }

    public LegendAdvisorsVendorCircleGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendAdvisorsVendorCircleGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Resources res = getResources();

        final Display display;
        final Point size;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        size = new Point();
        display.getSize(size);

        TypedValue outValue = new TypedValue();
        res.getValue(R.dimen.advisors_missions_global_circle_graph_max_screen_size_multiplier, outValue, true);
        final float maxScreenSizeMultiplier = outValue.getFloat();

        if (!isInEditMode()) {
            // The cap is the smaller screen side times the resource multiplier; for example, a
            // 1080 x 1920 screen with a multiplier of 0.5 caps the side at 540 px. The editor
            // preview has no real display size, so it uses a fixed 1000 instead.
            m_maxHeight = Math.round(Math.min(size.x * maxScreenSizeMultiplier, size.y * maxScreenSizeMultiplier));
        } else {
            m_maxHeight = 1000;
        }

        m_backgroundPaint.setColor(0x33F5F5F5);
        m_backgroundPaint.setDither(true);
        m_backgroundPaint.setAntiAlias(true);
        m_backgroundPaint.setStyle(Paint.Style.STROKE);

        m_fillPaint.setColor(0xFFF5F5F5);
        m_fillPaint.setDither(true);
        m_fillPaint.setAntiAlias(true);
        m_fillPaint.setStyle(Paint.Style.STROKE);

        setWillNotDraw(false);

        if (isInEditMode()) {
            m_fillSweepDegrees = 90;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(m_rect, 0, 360, false, m_backgroundPaint);
        // Android measures angles clockwise from three o'clock, so the -90 offset starts the arc
        // at twelve o'clock.
        canvas.drawArc(m_rect, DEGREE_START_OFFSET, m_fillSweepDegrees, false, m_fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is the parent's size capped by m_maxHeight, and the same exact spec is reused for
        // height to force a square.
        width = Math.min(m_maxHeight, width);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;

        final float strokeWidth = (width * STROKE_WIDTH_DIMENION_MULTIPLIER);
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's edge,
        // inside the view. A 300 px side gives a 30 px stroke and an oval from 15 to 285.
        final float inset = strokeWidth / 2f;
        m_backgroundPaint.setStrokeWidth(strokeWidth);
        m_fillPaint.setStrokeWidth(strokeWidth);

        m_rect.set(0 ,0 ,width, width);
        m_rect.inset(inset, inset);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
