package com.valdelor.bungiemobile.utilities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtilities {

    public static void layoutInCenter(View v, int parentWidth, int parentHeight) {
        final int viewWidth = v.getMeasuredWidth();
        final int viewHeight = v.getMeasuredHeight();

        // Halving in float before flooring keeps a view larger than its parent centred with a
        // negative offset. For example, parent 100 and view 105 gives floor(-2.5) = -3.
        final int x = (int) Math.floor((parentWidth - viewWidth) / 2F);
        final int y = (int) Math.floor((parentHeight - viewHeight) / 2F);

        v.layout(x, y, x + viewWidth, y + viewHeight);
    }

    /**
     * Next id to hand out on devices below API 17.
     */
    private static final AtomicInteger s_nextGeneratedId = new AtomicInteger(1);

    /**
     * Generates a view ID that won't collide with aapt-generated IDs.
     * On devices with API Level 17 or above this will call View.generateViewId() otherwise it will call our own version of that method
     * @return the new ID for this View
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Compare-and-set loop: if another thread changed the counter between get and set, it
            // retries. Concurrent callers therefore never get the same id until the counter wraps
            // past 0x00FFFFFF back to 1.
            for (;;) {
                final int result = s_nextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (s_nextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
