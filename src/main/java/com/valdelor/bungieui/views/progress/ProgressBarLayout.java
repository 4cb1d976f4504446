/*
 * A horizontal LinearLayout that paints a progress bar behind its children. A background rectangle
 * spans the full width, a secondary fill reaches m_fraction2, and the primary fill reaches
 * m_fraction on top. Fractions are clamped to 0 to 1 by their setters; setProgress and
 * setProgression turn counts into one fraction used for both fills. Colors come from XML
 * attributes or the color setters, and subclasses can narrow the drawn width through
 * maxProgressbarWidth.
 */
package com.valdelor.bungieui.views.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.R;
import com.valdelor.core.utilities.OsUtils;

public class ProgressBarLayout extends LinearLayout {

    private boolean m_showBar = true;
    private int m_fillColor = 0;
    protected float m_fraction;
    private Paint m_paint;
    protected float m_fraction2;
    private Paint m_paint2;
    private int m_fillColor2 = 0;
    private Paint m_backgroundPaint;
    /**
     * Holds a color resource id, not a color value; the constructor resolves it.
     */
    private int m_backgroundColor = R.color.progress_bar_background;

    public ProgressBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_backgroundPaint = new Paint();
        m_backgroundPaint.setColor(ContextCompat.getColor(context, m_backgroundColor));
        m_backgroundPaint.setStyle(Paint.Style.FILL);

        m_paint = new Paint();
        m_paint.setColor(ContextCompat.getColor(context, R.color.progress_bar_fill_green));
        m_paint.setStyle(Paint.Style.FILL);

        m_paint2 = new Paint();
        m_paint2.setColor(ContextCompat.getColor(context, R.color.progress_bar_fill_green));
        m_paint2.setStyle(Paint.Style.FILL);

        // parseAttributes overrides the fill colors set above. Without attributes, m_fillColor
        // stays 0, which the color setters treat as having no XML color.
        if(context!= null && attrs != null) {
            parseAttributes(context,attrs);
        }

        // Note: this allows the view to get the onDraw() call back.
        this.setWillNotDraw(false);

        this.setOrientation(HORIZONTAL);

        // On API 24 and above, existing gravity bits are kept and vertical centering is added;
        // otherwise the gravity is replaced outright.
        if (OsUtils.has24Nougat()) {
            this.setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        } else {
            this.setGravity(Gravity.CENTER_VERTICAL);
        }

        // Sample fractions make both fills visible in the layout editor preview.
        if (this.isInEditMode()) {
            m_fraction = 0.5f;
            m_fraction2 = 0.75f;
        }
    }

    //This allows the percentage of the progress bar to change
    public void setFraction(float f) {
        // Clamped so 1.5 becomes 1. postInvalidate schedules a redraw and may be called off the UI
        // thread.
        m_fraction = f;
        m_fraction = Math.max(0, m_fraction);
        m_fraction = Math.min(1, m_fraction);
        this.postInvalidate();
    }

    public void setFraction2(float f) {
        m_fraction2 = f;
        m_fraction2 = Math.max(0, m_fraction2);
        m_fraction2 = Math.min(1, m_fraction2);
        this.postInvalidate();
    }

    /**
     * Both fractions get the same value, so the secondary fill is fully covered by the primary.
     * For example 30 of 120 gives 0.25. A max of 0 gives a full bar.
     */
    public void setProgress(int current, int max) {
        float fraction;
        if (max != 0) {
            fraction = current / ((float)max);
        } else {
            fraction = 1.0f;
        }
        setFraction(fraction);
        setFraction2(fraction);
    }

    public void setProgression(BnetDestinyProgression progression) {
        int current = 0;
        int max = 0;
        // A null progression, or a null value in either field, leaves both counts at 0, which
        // setProgress draws as a full bar.
        if (progression != null && progression.getProgressToNextLevel() != null && progression.getNextLevelAt() != null) {
            current = progression.getProgressToNextLevel();
            max = progression.getNextLevelAt();
        }

        setProgress(current, max);
    }

    /**
     * A resource id of 0 falls back first to m_fillColor from XML, then to the default background
     * color.
     */
    public void setBackgroundFillColor(int backgroundFillColorResId) {
        Context context = getContext();
        if (context != null) {
            int backgroundFillColor;
            if (backgroundFillColorResId != 0) {
                backgroundFillColor = ContextCompat.getColor(context, backgroundFillColorResId);
            } else if (m_fillColor != 0) {
                backgroundFillColor = m_fillColor;
            } else {
                backgroundFillColor = ContextCompat.getColor(context, R.color.progress_bar_background);
            }
            m_backgroundPaint.setColor(backgroundFillColor);
            this.postInvalidate();
        }
    }

    /**
     * A resource id of 0 falls back to the XML fill color if one was parsed, otherwise to the
     * default green.
     */
    public void setFillColorResId(int fillColorResId) {
        Context context = getContext();
        if (context != null) {
            int fillColor;
            if (fillColorResId != 0) {
                fillColor = ContextCompat.getColor(context, fillColorResId);
            } else if (m_fillColor != 0) {
                fillColor = m_fillColor;
            } else {
                fillColor = ContextCompat.getColor(context, R.color.progress_bar_fill_green);
            }
            m_paint.setColor(fillColor);
            this.postInvalidate();
        }
    }

    /**
     * Takes an ARGB color value, not a resource id.
     */
    public void setFillColor(int fillColor) {
        Context context = getContext();
        if (context != null) {
            m_paint.setColor(fillColor);
            this.postInvalidate();
        }
    }

    public void setFillColorResId2(int fillColor2ResId) {
        Context context = getContext();
        if (context != null) {
            int fillColor;
            if (fillColor2ResId != 0) {
                fillColor = ContextCompat.getColor(context, fillColor2ResId);
            } else if (m_fillColor2 != 0) {
                fillColor = m_fillColor2;
            } else {
                fillColor = ContextCompat.getColor(context, R.color.progress_bar_fill_green);
            }
            m_paint2.setColor(fillColor);
            this.postInvalidate();

        }
    }

    /**
     * Both fills default to green when not set in XML. The values stored here become the fallbacks
     * for the resource-id setters, so a parsed color of 0 (transparent) counts as unset there.
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarLayout);
        int defaultFillColor = ContextCompat.getColor(context, R.color.progress_bar_fill_green);
        m_fillColor = a.getColor(R.styleable.ProgressBarLayout_progress_bar_fill_color,  defaultFillColor);
        m_paint.setColor(m_fillColor);
        m_fillColor2 = a.getColor(R.styleable.ProgressBarLayout_progress_bar_fill_color2,  defaultFillColor);
        m_paint2.setColor(m_fillColor2);
        a.recycle();
    }

    /**
     * Width the bar spans at a fraction of 1; by default this is the whole view width.
     */
    protected int maxProgressbarWidth() {
        return getWidth();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Children are drawn after onDraw, so the bar appears behind them.
        super.onDraw(canvas);
        if (m_showBar) {
            // Later rectangles cover earlier ones, so the secondary fill is visible only where
            // fraction2 exceeds fraction. At width 200, fraction 0.25 and fraction2 0.75, the
            // primary fill covers 0..50 and the secondary fill shows over 50..150.
            final float widthOfBar = this.maxProgressbarWidth() * m_fraction;
            final float heightOfBar = this.getHeight();
            canvas.drawRect(0, 0, this.maxProgressbarWidth(), heightOfBar, m_backgroundPaint);
            canvas.drawRect(0, 0, this.maxProgressbarWidth() * m_fraction2, heightOfBar, m_paint2);
            canvas.drawRect(0, 0, widthOfBar, heightOfBar, m_paint);
        }
    }

    /**
     * The new value is used from the next draw onward.
     */
    public void setShowBar(boolean showBar) {
        this.m_showBar = showBar;
    }
}
