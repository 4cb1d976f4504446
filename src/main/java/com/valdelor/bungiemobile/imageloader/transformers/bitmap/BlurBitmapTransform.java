/*
 * Runs the parent's sampled decode and then applies a RenderScript Gaussian blur. The blurred
 * pixels go into a second bitmap, taken from the pool when possible or else created with the same
 * size and config. RenderScript and the blur script are created once in the constructor, and only
 * on API 17 and above. On older devices both stay null and transformImage returns the unblurred
 * decode.
 */
package com.valdelor.bungiemobile.imageloader.transformers.bitmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.valdelor.bungiemobile.imageloader.cache.recycling.BitmapPool;
import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;
import com.valdelor.bungiemobile.utilities.OsUtils;

import java.io.InputStream;

public class BlurBitmapTransform extends BitmapTransform {
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25.
     */
    public static final float DEFAULT_RADIUS = 7;
    private final RenderScript m_rs;
    private final ScriptIntrinsicBlur m_script;
    private final float m_radius;

    @TargetApi(17)
    public BlurBitmapTransform(int width, int height, Context context, float blurRadius) {
        super(width, height);
        this.m_radius = blurRadius;
        if (OsUtils.hasJellyBeanMR1()) {
            this.m_rs = RenderScript.create(context);
            // One script instance is reused; allocations are created per transform.
            this.m_script = ScriptIntrinsicBlur.create(m_rs, Element.U8_4(m_rs));
        }
        else {
            this.m_rs = null;
            this.m_script = null;
        }
    }

    /**
     * Returns null when there is no pool or the pool has no match; the caller then allocates a new
     * bitmap.
     */
    private Bitmap getBitmapFromPool(Bitmap newBitmap, BitmapPool bitmapPool) {
        Bitmap ret = null;
        if (bitmapPool == null) {
            return ret;
        }

        // Only sample size 1 and the decoded bitmap's actual dimensions are filled in, so the pool
        // matches against the real output size.
        BitmapFactory.Options m_options = new BitmapFactory.Options();
        m_options.inSampleSize = 1;
        m_options.inMutable = true;
        m_options.outWidth = newBitmap.getWidth();
        m_options.outHeight = newBitmap.getHeight();

        Bitmap reusable = bitmapPool.getBitmapFromReusableSet(m_options);
        if (reusable != null) {
            ret = reusable;
        }

        return ret;
    }

    @TargetApi(17)
    @Override
    public TransformResult transformImage(InputStream imageStream, BitmapPool bitmapPool) {
        BitmapTransformResult result = (BitmapTransformResult) super.transformImage(imageStream, bitmapPool);
        if (result != null) {
            if (OsUtils.hasJellyBeanMR1()) {
                Bitmap bitmap = result.getBitmap();
                Bitmap retBitmap = this.getBitmapFromPool(bitmap, bitmapPool);
                if (retBitmap == null) {
                    // Matching the input's size and config keeps the input and output allocations
                    // the same shape.
                    retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                }

                Allocation tmpIn = Allocation.createFromBitmap(m_rs, bitmap);
                Allocation tmpOut = Allocation.createFromBitmap(m_rs, retBitmap);
                // The radius and input are set on every call because the one script instance is
                // shared by all calls on this transform.
                this.m_script.setRadius(this.m_radius);
                this.m_script.setInput(tmpIn);
                this.m_script.forEach(tmpOut);
                // forEach writes into the output allocation, and copyTo brings those pixels back
                // into retBitmap.
                tmpOut.copyTo(retBitmap);

                // The result now wraps the blurred copy; the decoded input bitmap is no longer
                // part of it.
                result = new BitmapTransformResult(retBitmap);
            }
        }

        return result;
    }
}
