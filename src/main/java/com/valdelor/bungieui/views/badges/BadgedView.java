/*
 * A FrameLayout that reads badge colors, padding, margin, text size and corner radius from styled
 * attributes, falling back to library color and dimension resources, and draws a rounded badge
 * over its children. One Paint serves both the badge fill and the text, so dispatchDraw switches
 * its color between the two draws. Each setter stores a value and invalidates the view so that the
 * next draw uses it.
 */
package com.valdelor.bungieui.views.badges;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.valdelor.bungieui.R;

/**
 * Draw a filled rectangle with text to the top-right corner of this view.
 * Useful if you want to display notification for example.
 */
public class BadgedView extends FrameLayout {
    private String m_badgeText;
    private int m_badgeColor;
    private int m_textColor;
    private float m_badgePadding;
    private float m_badgeMargin;
    private float m_badgeTextSize;
    private float m_cornerRadius;

    private Paint m_paint;

    /**
     * Both rectangles are reused on every draw instead of being allocated there.
     */
    private Rect m_textBounds = new Rect();
    private RectF m_badgeBounds = new RectF();

    public BadgedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public BadgedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BadgedView, defStyleAttr, defStyleRes);

        if (styledAttributes != null) {
            final Resources r = getResources();

            try {
                m_badgeColor = styledAttributes.getColor(R.styleable.BadgedView_badge_color, ContextCompat.getColor(context, R.color.social_badge));
                m_textColor = styledAttributes.getColor(R.styleable.BadgedView_badge_text_color, ContextCompat.getColor(context, R.color.white));

                m_badgePadding = styledAttributes.getDimension(R.styleable.BadgedView_badge_padding, r.getDimension(R.dimen.badge_padding));
                m_badgeMargin = styledAttributes.getDimension(R.styleable.BadgedView_badge_margin, r.getDimension(R.dimen.badge_margin));
                m_badgeTextSize = styledAttributes.getDimension(R.styleable.BadgedView_badge_text_size, r.getDimension(R.dimen.badge_text_size));

                m_cornerRadius = styledAttributes.getDimension(R.styleable.BadgedView_badge_corner_radius, r.getDimension(R.dimen.badge_corner_radius));
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                styledAttributes.recycle();
            }
        }

        m_paint = new Paint();
        // The text size is fixed here, and no setter changes it later.
        m_paint.setTextSize(m_badgeTextSize);
        m_paint.setAntiAlias(true);
        m_paint.setSubpixelText(true);
        m_paint.setColor(m_badgeColor);
        m_paint.setTextAlign(Paint.Align.LEFT);

        // In the layout editor preview, a sample badge is shown so that its appearance can be
        // checked.
        if (this.isInEditMode()) {
            setBadgeText("5");
        }
    }


    /**
     * Set top-right corner badge margin in dp
     */
    public void setBadgeMarginDp(int dp) {
        // The cast truncates the pixel value: for example, 3dp at density 1.5 gives 4.5, which is
        // stored as 4.
        m_badgeMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        invalidate();
    }
    public void setBadgeMargin(final int r) {
        // r is a dimension resource id, converted here to pixels, not a pixel value itself.
        m_badgeMargin = getResources().getDimension(r);
        invalidate();
    }

    public void setBadgePaddingDp(int dp) {
        m_badgePadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        invalidate();
    }
    public void setBadgePadding(final int r) {
        m_badgePadding = getResources().getDimension(r);
        invalidate();
    }

    public void setBadgeColor(int value) {
        m_badgeColor = value;
        invalidate();
    }

    public void setBadgeTextColor(int value) {
        m_textColor = value;
        invalidate();
    }

    public void setBadgeText(final String value) {
        m_badgeText = value;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!TextUtils.isEmpty(m_badgeText)) {
            final int width = getMeasuredWidth();

            // The bounds are measured relative to the text origin on the baseline, so their top is
            // negative and their left can be non-zero.
            m_paint.getTextBounds(m_badgeText, 0, m_badgeText.length(), m_textBounds);

            m_paint.setColor(m_badgeColor);

            final float doublePadding = m_badgePadding * 2;

            // place the badge in the top-right corner, sized to the text plus padding
            m_badgeBounds.set(m_textBounds);
            m_badgeBounds.top = m_badgeMargin / 2;
            m_badgeBounds.right = width - m_badgeMargin;
            m_badgeBounds.bottom = m_badgeBounds.top + m_textBounds.height() + doublePadding;
            // Example: with width 200, margin 8, padding 4 and text bounds 20 by 10, the badge
            // spans top 4, right 192, bottom 22, left 164.
            m_badgeBounds.left = m_badgeBounds.right - m_textBounds.width() - doublePadding;

            canvas.drawRoundRect(m_badgeBounds, m_cornerRadius, m_cornerRadius, m_paint);

            // Subtracting textBounds.left cancels any ink offset from the origin, so the text
            // starts exactly one padding inside the badge.
            final float x = m_badgeBounds.left + m_badgePadding - m_textBounds.left;
            // The baseline lies one text height plus one padding below the badge top; in the
            // example above it is 4 + 10 + 4 = 18.
            final float y = m_badgeBounds.top + m_textBounds.height() + m_badgePadding;

            m_paint.setColor(m_textColor);

            canvas.drawText(m_badgeText, x, y, m_paint);

        }
    }
}
