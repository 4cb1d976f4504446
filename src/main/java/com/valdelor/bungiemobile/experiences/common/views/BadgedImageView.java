/*
 * ImageView that draws a rounded, filled badge with text in its top-right corner, over the image.
 * init reads colors, padding, margin, text size and corner radius once from styled attributes,
 * with resource defaults, into fields and a reused Paint. setBadgeText stores the text and
 * invalidates, and onDraw sizes the badge from the text's measured bounds on every draw. Empty or
 * null text draws no badge.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;

public class BadgedImageView extends ImageView {

    private final static String TAG = BadgedImageView.class.getSimpleName();

    private String m_badgeText;
    private Paint m_paint;
    /**
     * Reused across draws so onDraw allocates no rectangles.
     */
    private Rect m_textBounds = new Rect();
    private RectF m_badgeBounds = new RectF();

    private int m_badgeColor;
    private int m_textColor;

    private float m_badgePadding;
    private float m_badgeMargin;
    private float m_badgeTextSize;
    private float m_cornerRadius;

    public BadgedImageView(Context context) {
        this(context, null);
    }

    public BadgedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();

        // Attributes missing from the XML fall back to the LightGray and White colors and the
        // BadgedImageView dimension resources.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BadgedImageView);
        if (a != null) {
            m_badgeColor = a.getColor(R.styleable.BadgedImageView_backgroundColor, resources.getColor(R.color.LightGray));
            m_textColor = a.getColor(R.styleable.BadgedImageView_textColor, resources.getColor(R.color.White));

            m_badgePadding = a.getDimension(R.styleable.BadgedImageView_padding, resources.getDimension(R.dimen.BadgedImageViewPadding));
            m_badgeMargin = a.getDimension(R.styleable.BadgedImageView_margin, resources.getDimension(R.dimen.BadgedImageViewMargin));
            m_badgeTextSize = a.getDimension(R.styleable.BadgedImageView_textSize, resources.getDimension(R.dimen.BadgedImageViewTextSize));
            m_cornerRadius = a.getDimension(R.styleable.BadgedImageView_cornerRadius, resources.getDimension(R.dimen.BadgedImageViewCornerRadius));
            a.recycle();
        }

        m_paint = new Paint();
        m_paint.setTextSize(m_badgeTextSize);
        m_paint.setAntiAlias(true);
        m_paint.setSubpixelText(true);
        m_paint.setTextAlign(Paint.Align.LEFT);

        // In the layout editor a sample "5" badge is set so the badge shows in previews.
        if (isInEditMode()) {
            setBadgeText("5");
        }
    }

    /**
     * Sets the badge text
     *
     * @param text The text that should get rendered as the badge
     */
    public void setBadgeText(String text) {
        m_badgeText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(m_badgeText)) {
            int width = getMeasuredWidth();

            m_paint.getTextBounds(m_badgeText, 0, m_badgeText.length(), m_textBounds);

            m_paint.setColor(m_badgeColor);

            float x; //used to keep track of where the text will be drawn
            float y;
            float extraHorizontalSpace = m_badgePadding * 2;
            float extraVerticalSpace = m_badgePadding * 2;

            m_badgeBounds.set(m_textBounds);
            // The badge sits m_badgeMargin from the top and right edges and grows left and down to
            // fit the text plus padding on each side; e.g. width 100, margin 4, padding 2, text
            // 20x10 gives left 96-20-4 = 72, top 4, right 96, bottom 4+10+4 = 18.
            m_badgeBounds.top = m_badgeMargin;
            m_badgeBounds.bottom = m_badgeBounds.top + m_textBounds.height() + extraVerticalSpace;
            m_badgeBounds.right = width - m_badgeMargin;
            m_badgeBounds.left = m_badgeBounds.right - m_textBounds.width() - extraHorizontalSpace;

            canvas.drawRoundRect(m_badgeBounds, m_cornerRadius, m_cornerRadius, m_paint);

            // Subtracting m_textBounds.left cancels the glyphs' leading offset so the text starts
            // right after the padding; y is the baseline, one padding above the badge bottom, e.g.
            // 4 + 10 + 2 = 16 in the example above.
            x = m_badgeBounds.left + m_badgePadding - m_textBounds.left;
            y = m_badgeBounds.top + m_textBounds.height() + m_badgePadding;

            m_paint.setColor(m_textColor);
            canvas.drawText(m_badgeText, x, y, m_paint);

        }
    }
}
