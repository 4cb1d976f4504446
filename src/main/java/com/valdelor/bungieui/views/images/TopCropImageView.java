/*
 * An image view that scales its drawable to cover the whole view, centers it horizontally and
 * keeps its top edge aligned. Any vertical overflow is cut from the bottom. The matrix is rebuilt
 * from the measured size each time the frame is set.
 */
package com.valdelor.bungieui.views.images;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = this.getImageMatrix();
        float scale;
        float dx = 0;
        int vwidth = this.getMeasuredWidth();
        int vheight = this.getMeasuredHeight();
        Drawable d = this.getDrawable();
        if (d != null) {
            int dwidth = d.getIntrinsicWidth();

            scale = (float) vheight / (float) d.getIntrinsicHeight();
            // Taking the larger of the two ratios makes both dimensions cover the view. For a
            // 100x100 view and a 200x100 drawable the scale is max(1, 0.5) = 1, and dx = (200 -
            // 100) / 2 = 50 moves the image 50 px left.
            scale = Math.max(scale, (float) vwidth / (float) dwidth);

            dx = (dwidth * scale - vwidth) * 0.5f;
        } else {
            scale = 1;
        }

        matrix.setScale(scale, scale);

        // No vertical translation is ever applied, which is what keeps the top edge aligned.
        if (dx > 0) { matrix.postTranslate(-dx, 0); }

        this.setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
