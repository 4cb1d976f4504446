package com.valdelor.core.imageloader.transformers.gif;

import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.core.imageloader.cache.recycling.BitmapPool;
import com.valdelor.core.imageloader.transformers.TransformResult;
import com.valdelor.core.imageloader.transformers.bitmap.BitmapTransform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This takes bytes and transforms them into either a gif or a bitmap.
 */
public class GifOrBitmapTransform extends BitmapTransform {

    public GifOrBitmapTransform(int maxWidth, int maxHeight) {
        super(maxWidth, maxHeight);
    }

    @Override
    public TransformResult transformImage(InputStream inputStream, BitmapPool pool) {
        TransformResult result = null;

        // isGif rewinds the stream afterwards, so either branch below reads from the first byte,
        // header included.
        if (isGif(inputStream)) {
            byte[] gifData = readGifData(inputStream);
            // If reading fails, result stays null and the caller gets null instead of a bitmap
            // fallback.
            if (gifData != null) {
                result = new GifTransformResult(gifData);
            }
        }
        else {
            // It doesn't look like a Gif, just do the standard bitmap transform
            result = super.transformImage(inputStream, pool);
        }

        return result;
    }

    private byte[] readGifData(InputStream inputStream) {
        byte[] result;

        try {
            // go ahead and just read all the data into memory
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads to the end of the stream. Each chunk is copied at its actual read length.
            byte[] buffer = new byte[s_decodeTempStorage.length];
            int read;
            while((read = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }

            // all the data is in baos, change it to a byte[]
            result = baos.toByteArray();
        }
        catch (IOException e) {
            TorrinoLog.exception(e);
            // Null here makes transformImage return null for this image.
            result = null;
        }

        return result;
    }

    private final static byte GIF87a[] = new byte[] { (byte)0x47, (byte)0x49, (byte)0x46, (byte)0x38, (byte)0x37, (byte)0x61 };
    private final static byte GIF89a[] = new byte[] { (byte)0x47, (byte)0x49, (byte)0x46, (byte)0x38, (byte)0x39, (byte)0x61 };

    /**
     * Sized to the longer signature so that one read covers both comparisons. Both signatures are
     * six bytes.
     */
    private static final byte MAGIC_WORD_BUF[] = new byte[Math.max(GIF87a.length, GIF89a.length)];

    /**
     * Reads the stream and returns true if the beginning of the stream looks like a gif
     */
    private boolean isGif(InputStream inputStream) {
        boolean result;

        try {
            // mark the current stream out so we can read ahead and read the magic word to see if the stream is a gif
            final int markOutLength = MAGIC_WORD_BUF.length;

            // The mark limit equals the number of bytes read ahead, so reset stays valid. The
            // stream must support mark for reset to succeed.
            inputStream.mark(markOutLength);
            // A short read, such as a three-byte stream, counts as not a GIF.
            final byte[] magicWord = new byte[markOutLength];
            if (inputStream.read(magicWord) == markOutLength) {
                result = Arrays.equals(magicWord, GIF87a)
                        || Arrays.equals(magicWord, GIF89a);
            }
            else {
                result = false;
            }
        }
        catch (IOException e) {
            TorrinoLog.exception(e);
            result = false;
        }
        finally {
            // Reset runs on every path, even after an exception, so the stream is never left past
            // the header.
            try {
                inputStream.reset();
            }
            catch (IOException e) {
                TorrinoLog.exception(e);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Only the size bounds feed the hash, so two instances with equal bounds hash alike.
        HashCodeBuilder b = new HashCodeBuilder(3, 27);

        return b.append(this.m_maxWidth)
                .append(this.m_maxHeight)
                .toHashCode();
    }
}
