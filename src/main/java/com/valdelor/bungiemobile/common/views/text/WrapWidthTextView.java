package com.valdelor.bungiemobile.common.views.text;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose width, when its text wraps onto several lines, is that of its widest line rather than all the
 * width it was offered.
 */
public class WrapWidthTextView extends AppCompatTextView {

    public WrapWidthTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapWidthTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout layout = getLayout();
        if (layout == null || layout.getLineCount() < 2) {
            return;
        }
        float widestLine = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            widestLine = Math.max(widestLine, layout.getLineWidth(line));
        }
        final int width = (int) Math.ceil(widestLine) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width < getMeasuredWidth()) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
