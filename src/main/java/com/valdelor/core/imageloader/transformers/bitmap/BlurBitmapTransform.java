/*
 * Decodes an image through the parent bitmap transform, then runs a RenderScript Gaussian blur on
 * the decoded bitmap and returns a result that wraps the blurred copy. The RenderScript context
 * and blur script are built once in the constructor and reused on every call. The destination
 * bitmap comes from the pool when one fits, or is allocated fresh.
 */
package com.valdelor.core.imageloader.transformers.bitmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.valdelor.core.imageloader.cache.recycling.BitmapPool;
import com.valdelor.core.imageloader.transformers.TransformResult;

import java.io.InputStream;

public class BlurBitmapTransform extends BitmapTransform {
    /**
     * Blur radius in pixels; ScriptIntrinsicBlur accepts only values above 0 and up to 25, so
     * setRadius throws outside that range.
     */
    private final float                 m_radius;
    private final RenderScript          m_rs;
    private final ScriptIntrinsicBlur   m_script;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressWarnings("deprecation")
    public BlurBitmapTransform(final int maxWidth, final int maxHeight, final Context context, final float radius) {
        super(maxWidth, maxHeight);
        m_radius = radius;
        m_rs = RenderScript.create(context);
        m_script = ScriptIntrinsicBlur.create(m_rs, Element.U8_4(m_rs));
    }

    /**
     * Asks the pool for a mutable bitmap at the source's full size (sample size 1); with no pool
     * it returns null so the caller allocates one.
     */
    private Bitmap getBitmapFromPool(final Bitmap bitmap, final BitmapPool bitmapPool) {
        // avoid unnecessary allocations
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inMutable = true;
        options.outWidth = bitmap.getWidth();
        options.outHeight = bitmap.getHeight();
        return bitmapPool != null ? bitmapPool.getBitmapFromReusableSet(options) : null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public TransformResult transformImage(final InputStream inputStream, final BitmapPool bitmapPool) {
        BitmapTransformResult result = (BitmapTransformResult) super.transformImage(inputStream, bitmapPool);
        // A null parent result skips the blur and is returned unchanged.
        if (result != null) {
            final Bitmap bitmap = result.getBitmap();
            Bitmap output = getBitmapFromPool(bitmap, bitmapPool);
            // The fallback copies the source's width, height and config so both allocations match.
            if (output == null) output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

            final Allocation input = Allocation.createFromBitmap(m_rs, bitmap);
            final Allocation output2 = Allocation.createFromBitmap(m_rs, output);

            m_script.setRadius(m_radius);
            m_script.setInput(input);
            m_script.forEach(output2);

            // forEach writes only into the allocation, so the pixels must be copied back into the
            // bitmap.
            output2.copyTo(output);

            result = new BitmapTransformResult(output);
        }

        return result;
    }

}
