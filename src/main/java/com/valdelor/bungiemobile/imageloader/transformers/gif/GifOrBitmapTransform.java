/*
 * Turns an image stream into either raw GIF bytes or, for any other data, the inherited bitmap
 * result. transformImage peeks at the leading six bytes with isGif, which marks and resets the
 * stream so whichever reader runs next starts at the first byte. A GIF header sends the stream to
 * readGifData, whose bytes are wrapped in a GifTransformResult. Other data goes to the superclass
 * with the given pool.
 */
package com.valdelor.bungiemobile.imageloader.transformers.gif;

import com.valdelor.bungiemobile.imageloader.cache.recycling.BitmapPool;
import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GifOrBitmapTransform extends BitmapTransform {
    public GifOrBitmapTransform() {
        super();
    }

    public GifOrBitmapTransform(final int maxWidth, final int maxHeight) {
        super(maxWidth, maxHeight);
    }

    @Override
    public TransformResult transformImage(final InputStream imageStream, final BitmapPool bitmapPool) {
        final TransformResult result; {
            if (isGif(imageStream)) {
                final byte[] imageData = readGifData(imageStream);
                // A read failure yields a null result rather than a partial GIF.
                if (null != imageData) {
                    result = new GifTransformResult(imageData);
                } else {
                    result = null;
                }
            } else {
                result = super.transformImage(imageStream, bitmapPool);
            }
        }

        return result;
    }

    /**
     * Returns the whole rest of the stream, or null if any read throws; bytes read before the
     * failure are dropped.
     */
    private byte[] readGifData(final InputStream imageStream) {
        byte[] imageData = null;
        try {
            final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            // Copies the stream to its end. An empty stream gives an empty array, not
            // null.
            final byte[] buffer = new byte[TEMP_STORAGE_SIZE_BYTES];
            int read;
            while ((read = imageStream.read(buffer)) != -1) {
                byteOutputStream.write(buffer, 0, read);
            }
            imageData = byteOutputStream.toByteArray();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return imageData;
    }

    private static final byte[] GIF87a = { 'G', 'I', 'F', '8', '7', 'a' };
    private static final byte[] GIF89a = { 'G', 'I', 'F', '8', '9', 'a' };
    /**
     * Both headers are six bytes, so this is 6, which is also the read limit passed to mark.
     */
    private static final int MAGIC_WORD_SIZE = Math.max(GIF87a.length, GIF89a.length);

    private boolean isGif(final InputStream imageStream) {
        boolean result = false;
        try {
            imageStream.mark(MAGIC_WORD_SIZE);
            final byte[] magicWord = new byte[MAGIC_WORD_SIZE];
            final int read = imageStream.read(magicWord);
            // A read returning fewer than six bytes, including -1 at the end of the stream, counts
            // as not a GIF.
            if (MAGIC_WORD_SIZE == read) {
                if (Arrays.equals(magicWord, GIF87a) || Arrays.equals(magicWord, GIF89a)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (final IOException e) {
            result = false;
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path so the stream is rewound to the mark before the caller reads
                // it again.
                imageStream.reset();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the two size limits, so transforms with equal limits hash
        // alike.
        final HashCodeBuilder builder = new HashCodeBuilder(3, 27).append(m_maxWidth).append(m_maxHeight);
        return builder.toHashCode();
    }
}
