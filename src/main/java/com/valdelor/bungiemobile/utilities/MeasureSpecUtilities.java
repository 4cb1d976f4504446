package com.valdelor.bungiemobile.utilities;

import android.view.View.MeasureSpec;

public class MeasureSpecUtilities {

    /**
     * This checks over the measure spec of a view that should be a square and returns the dimensions of the square
     */
    public static int getSquareDimension(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode   = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode  = MeasureSpec.getMode(heightMeasureSpec);

        int maxDimension = 0;

        if (widthMode != MeasureSpec.UNSPECIFIED || heightMode != MeasureSpec.UNSPECIFIED) {

            // Starting at MAX_VALUE lets either side alone set the result through Math.min.
            maxDimension = Integer.MAX_VALUE;

            if (widthMode != MeasureSpec.UNSPECIFIED) {
                final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                maxDimension = Math.min(maxDimension, widthSize);
            }

            if (heightMode != MeasureSpec.UNSPECIFIED) {
                final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                maxDimension = Math.min(maxDimension, heightSize);
            }
        }

        return maxDimension;
    }
}
