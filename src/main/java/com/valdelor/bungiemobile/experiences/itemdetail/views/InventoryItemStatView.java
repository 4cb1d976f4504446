/*
 * Draws a progress bar row for one item stat. It can add an animated sweep over the filled part
 * and, when the showNumerical attribute is set, a right-aligned number. setMode picks the sweep
 * drawable and its direction, and setProgress also updates the number. While there is a fill and a
 * drawable, onDraw moves the sweep one step each frame and requests the next frame about every
 * 1000/60 ms. When the number view exists, maxProgressbarWidth subtracts its measured width from
 * the base width so the bar leaves room for it.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.utilities.OsUtils;

public class InventoryItemStatView extends ProgressBarLayout {

    /**
     * Each mode pairs a sweep drawable with a direction. None has drawable id 0, which setMode
     * treats as no sweep. Better moves the sweep forward and Worse moves it backward.
     */
    public enum Mode {
        None(0, 0.0f),

        Better(R.drawable.item_stat_compare_better_sweep,  1.0f),
        Worse(R.drawable.item_stat_compare_worse_sweep, -1.0f),
        ;
        private int m_drawableResId;
        private float m_lerpMultiplier;

        Mode(int gradientResId, float lerpMultiplier) {
            m_drawableResId = gradientResId;
            m_lerpMultiplier = lerpMultiplier;
        }

        public float getLerpMultiplier() {
            return m_lerpMultiplier;
        }

        public int getDrawableResId() {
            return m_drawableResId;
        }
    }

    /**
     * Sweep position as a fraction in [0, 1) of the travel path; onDraw advances it after each
     * draw.
     */
    private float m_lerp                = 0.0f;
    private Mode m_mode                = Mode.None;
    /**
     * Null when the mode has no drawable or there is no context, and onDraw then draws no sweep.
     */
    private Drawable m_drawable;

    /**
     * Null unless showNumerical was true at construction; setProgress and maxProgressbarWidth both
     * check for null.
     */
    private TextView m_numericalView;

    public InventoryItemStatView(Context context) {
        this(context, null);
    }

    public InventoryItemStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public InventoryItemStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        boolean showNumerical = false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InventoryItemStatView, defStyle, 0);
        if (a != null) {
            try {
                // If the attribute is absent, no number view is created.
                showNumerical = a.getBoolean(R.styleable.InventoryItemStatView_showNumerical, false);
            } finally {
                a.recycle();
            }
        }

        if(showNumerical) {
            m_numericalView = new TextView(context);
            // The setTextAppearance overload without a Context exists from API 23 on, so older
            // versions need the one that takes a Context.
            if (OsUtils.hasMarshmallow()) {
                m_numericalView.setTextAppearance(android.R.style.TextAppearance_Small);
            } else {
                m_numericalView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        FrameLayout.LayoutParams.WRAP_CONTENT);

            int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
            m_numericalView.setPadding(padding, 0, 0, 0);
            // Right gravity puts the number at the right end, and the left padding keeps a gap
            // between it and the bar.
            params.gravity = Gravity.RIGHT;

            addView(m_numericalView, params);
        }
    }

    public void setMode(Mode mode) {
        m_mode = mode;
        // Cleared first so that a mode without a drawable, such as None, removes any earlier
        // sweep.
        m_drawable = null;

        Context context = getContext();
        int currentModeResId = mode.getDrawableResId();
        if(currentModeResId != 0 && context != null) {
            m_drawable = ContextCompat.getDrawable(context, currentModeResId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only a non-empty fill with a drawable gets a sweep, and only then is another frame
        // requested.
        if(m_fraction > 0.0f && m_drawable != null) {
            int drawableWidth = m_drawable.getIntrinsicWidth();
            int width  = Math.round(getWidth() * m_fraction);
            int height = getHeight();

            // The sweep travels from fully left of the fill to fully right of it, a path as long
            // as the fill plus two drawable widths. Example: a fill of 200 and a drawable of 50
            // give 300, and at m_lerp 0.5, x = 150 - 50 = 100.
            int currentDrawableX = Math.round(drawableWidth * 2.0f + width);
            int x = Math.round(currentDrawableX * m_lerp) + (-drawableWidth);

            int saveCount = canvas.save();
            // Clipping to the filled width hides whatever part of the sweep lies outside the fill.
            canvas.clipRect(0, 0, width, height);

            m_drawable.setBounds(x, 0, x + drawableWidth, height);

            m_drawable.draw(canvas);
            canvas.restoreToCount(saveCount);

            // Requests the next frame in about 16 ms. Once the fraction is 0 or the drawable is
            // cleared, no further frame is requested from here.
            postInvalidateDelayed(1000 / 60);

            // adding 1 keeps the value positive for a negative multiplier before the modulo
            m_lerp = (m_lerp + ((1 * 1.0f / 60) * m_mode.getLerpMultiplier() + 1.0f)) % 1.0f;
        }
    }

    @Override
    public void setProgress(int progress, int range) {
        super.setProgress(progress, range);
        if(m_numericalView != null) {
            // Shows the raw progress value, not the range or a percentage.
            String data = Integer.toString(progress);
            m_numericalView.setText(data);
        }
    }

    @Override
    protected int maxProgressbarWidth() {
        int progressBarWidth = super.maxProgressbarWidth();

        if(m_numericalView != null) {
            // getMeasuredWidth is used here, so the number view must already have been measured
            // for its width to be subtracted.
            progressBarWidth -= m_numericalView.getMeasuredWidth();
        }

        return progressBarWidth;
    }
}
