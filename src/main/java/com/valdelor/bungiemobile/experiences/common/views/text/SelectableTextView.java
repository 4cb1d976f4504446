/*
 * Text row that marks its selected state with bold text and a solid vertical bar down its left
 * edge, in the theme's accent colour. onMeasure rebuilds the bar's path to the measured height,
 * and onDraw paints it only while the view is selected; setSelected triggers the redraw.
 */
package com.valdelor.bungiemobile.experiences.common.views.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.design.R;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SelectableTextView extends TextView {

    private Path m_path                                 = new Path();
    private Paint m_paint                               = new Paint();

    private static final float SELECTION_BAR_WIDTH       = 7.0f;
    /**
     * Left text padding, wider than the 7 px bar, so the text never sits on top of it.
     */
    public static final int PADDING_LEFT                 = 21;

    public SelectableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);

        // The accent color is the selection color
        final TypedValue selectionTypedValue = new TypedValue();
        // Reads colorAccent from the theme; if the attribute is missing, the colour falls back to
        // 0.
        final TypedArray colorTypedArray = context.obtainStyledAttributes(selectionTypedValue.data, new int[] {R.attr.colorAccent});
        final int color = colorTypedArray.getColor(0, 0);
        colorTypedArray.recycle();

        // The paint we'll use for the selection
        m_paint.setColor(color);
        m_paint.setStyle(Paint.Style.FILL);

        this.setPadding(PADDING_LEFT, 0, 0, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        this.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final boolean isSelected = this.isSelected();
        if (isSelected) {
            canvas.drawPath(m_path, m_paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = this.getMeasuredHeight();

        m_path.reset();
        // Bar runs from the top to the measured height at a fixed 7 px width, e.g. 0,0 to 7,48 for
        // a 48 px tall row.
        m_path.addRect(0, 0, SELECTION_BAR_WIDTH, height, Path.Direction.CW);
    }
}
