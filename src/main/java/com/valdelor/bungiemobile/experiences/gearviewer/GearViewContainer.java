/*
 * Sizes a FrameLayout in onMeasure by working out which side limits the 0.75 ratio, then fixing
 * both sides to exact values before the normal frame measuring runs.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that measures itself to a width-to-height ratio of 0.75 (3:4),
 * as large as fits in the given space.
 */
public class GearViewContainer extends FrameLayout {

    private static final float WIDTH_HEIGHT_RATIO = 0.75f;

    public GearViewContainer(Context context) {
        this(context, null);
    }

    public GearViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GearViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Tints the frame translucent red only in the layout editor preview; the running app never
        // shows it.
        if (isInEditMode()) {
            setBackgroundColor(0x33ff0000);
        }
    }

    @Override
    protected void onMeasure(int maxWidth, int maxHeight) {
        int width;
        int height;
        int widthMeasureSpec;
        int heightMeasureSpec;

        // Only the size part of each incoming spec is read; its mode is not consulted.
        final int widthSize = MeasureSpec.getSize(maxWidth);
        final int heightSize = MeasureSpec.getSize(maxHeight);

        // This is the width a full-height frame would need. Example: 600x1000 gives 750, which is
        // more than 600, so width fills at 600 and height becomes 800; 1000x1000 gives 750, so
        // height fills at 1000 with width 750.
        final int btmForTop = Math.round(heightSize * WIDTH_HEIGHT_RATIO);
        if (btmForTop > widthSize) {
            // width fills
            width = widthSize;
            height = Math.round((float) width / WIDTH_HEIGHT_RATIO);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // height fills
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            width = Math.round(heightSize * WIDTH_HEIGHT_RATIO);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
