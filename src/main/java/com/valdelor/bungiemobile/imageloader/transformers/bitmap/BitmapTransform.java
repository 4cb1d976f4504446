/*
 * Decodes an image stream into a Bitmap in two passes. A bounds-only decode reads the dimensions,
 * and a power-of-two sample size is chosen to fit a target size. A second decode then produces the
 * bitmap, reusing a pooled bitmap when the pool offers one. The target comes from one of three
 * constructors: a 2048x2048 default, a requested width and height padded by 1.5, or a scale factor
 * applied to the original size. All instances share one static decode buffer and serialize
 * decoding on it.
 */
package com.valdelor.bungiemobile.imageloader.transformers.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdelor.bungiemobile.imageloader.cache.recycling.BitmapPool;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BitmapTransform implements Transform {
    private static final String TAG = BitmapTransform.class.getSimpleName();

    protected static final int TEMP_STORAGE_SIZE_BYTES = 16384;
    protected static final int MAX_WIDTH = 2048;
    protected static final int MAX_HEIGHT = 2048;
    /**
     * Scratch buffer handed to BitmapFactory as inTempStorage; because every instance shares it,
     * decoding is locked on it.
     */
    protected static final byte[] s_decodeTempStorage = new byte[TEMP_STORAGE_SIZE_BYTES];

    protected final int m_maxWidth;         // Desired maximum width of image (upscaled by a constant)
    protected final int m_maxHeight;        // Desired maximum height of image (upscaled by a constant)
    protected final float m_scaleFactor;    // Desired scale of image

    private BitmapFactory.Options m_options;

    public BitmapTransform() {
        this.m_maxWidth = MAX_WIDTH;
        this.m_maxHeight = MAX_HEIGHT;
        // Zero means no scale factor, so transformImage uses the max width and height instead.
        this.m_scaleFactor = 0f;
        this.m_options = new BitmapFactory.Options();
    }

    public BitmapTransform(int width, int height) {
        // Pad the requested size by 1.5x
        int paddedWidth  = (int)(width  * 1.5);
        int paddedHeight = (int)(height * 1.5);

        // Example: 100x80 pads to 150x120. A zero or negative size pads to a non-positive value
        // and falls back to 2048x2048.
        if (paddedWidth > 0 && paddedHeight > 0) {
            this.m_maxWidth = paddedWidth;
            this.m_maxHeight = paddedHeight;
        }
        else {
            this.m_maxWidth = MAX_WIDTH;
            this.m_maxHeight = MAX_HEIGHT;
        }

        this.m_scaleFactor = 0f;
        this.m_options = new BitmapFactory.Options();
    }

    /**
     * A non-zero factor replaces the max size in transformImage; a factor of 0 behaves like the
     * default constructor.
     */
    public BitmapTransform(float scaleFactor) {
        this.m_maxWidth = MAX_WIDTH;
        this.m_maxHeight = MAX_HEIGHT;
        this.m_scaleFactor = scaleFactor;
        this.m_options = new BitmapFactory.Options();
    }

    @Override
    public TransformResult transformImage(InputStream imageStream, BitmapPool bitmapPool) {
        BitmapTransformResult result = null;
        // The lock covers both decode passes and the option changes, because the buffer is static
        // and m_options is reused across calls on this instance.
        synchronized (s_decodeTempStorage) {
            try
            {
                // Options are reset on every call, since the same object still carries the
                // previous decode's sample size and inBitmap.
                m_options.inTempStorage = s_decodeTempStorage;
                m_options.inJustDecodeBounds = true;
                m_options.inSampleSize = 1;
                m_options.inBitmap = null;
                // A bitmap must be mutable to be reused later as an inBitmap target.
                m_options.inMutable = true;

                // Mark current position (should be beginning)
                imageStream.mark(Integer.MAX_VALUE);

                // Decode the bounds of the bitmap (no allocations)
                BitmapFactory.decodeStream(imageStream, null, m_options);

                //reset the stream, just grab the bounds
                imageStream.reset();

                int desWidth = this.m_maxWidth;   // Desired width
                int desHeight = this.m_maxHeight; // Desired height
                int origWidth = m_options.outWidth;      // Original width from decode pass
                int origHeight = m_options.outHeight;    // Original height from decode pass

                // Requested scale
                if (this.m_scaleFactor != 0.0f) {
                    // Example: a 1000x800 image with factor 0.5 targets 500x400.
                    desWidth = (int) (origWidth * this.m_scaleFactor);
                    desHeight = (int) (origHeight * this.m_scaleFactor);
                }

                // Find the correct scale value. It should be the power of 2.
                while (origWidth > desWidth || origHeight > desHeight) {
                    // Example: 3000x2000 against a 2048x2048 target halves once to 1500x1000,
                    // giving inSampleSize 2; each halving uses integer division.
                    m_options.inSampleSize *= 2;
                    origWidth /= 2;
                    origHeight /= 2;
                }

                // The pool chooses a candidate from the options, which now hold the original size
                // in outWidth/outHeight and the final inSampleSize.
                if (bitmapPool != null) {
                    Bitmap reusable = bitmapPool.getBitmapFromReusableSet(m_options);
                    if (reusable != null) {
                        m_options.inBitmap = reusable;
                    }
                }

                // Set that were not requesting bounds
                m_options.inJustDecodeBounds = false;

                // Skip the decode if cancellation was requested
                if (!m_options.mCancel) {
                    //Decode the using the new options
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, m_options);
                    // A failed decode returns a null bitmap, which leaves result null, as does a
                    // cancelled decode.
                    if (bitmap != null) {
                        result = new BitmapTransformResult(bitmap);
                    }
                }
            }
            catch (IOException e) {
                // An IOException from reset, such as from a stream that cannot rewind to the mark,
                // or from decoding is printed, and null is returned.
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // An exact class match means an instance of a subclass never equals a plain
        // BitmapTransform, even with equal sizes.
        if (getClass() != o.getClass())
            return false;

        BitmapTransform that = (BitmapTransform) o;
        return this.m_maxWidth == that.m_maxWidth &&
                this.m_maxHeight == that.m_maxHeight &&
                this.m_scaleFactor == that.m_scaleFactor;
    }

    @Override
    public int hashCode() {
        // The scale factor is left out, so equal objects still hash alike, while transforms that
        // differ only by scale share a hash.
        HashCodeBuilder builder = new HashCodeBuilder(7,33)
                .append(this.m_maxWidth)
                .append(this.m_maxHeight);
        return builder.toHashCode();
    }
}
