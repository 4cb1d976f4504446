/*
 * Parse handler that decodes the fetched input stream into a Bitmap and stores it in appCache
 * under the key given at construction. getBitmap returns the decoded image, or null before parsing
 * runs or when decoding fails.
 */
package com.valdelor.bungiemobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapParseHandler extends ParseHandler {
    
    private static final String TAG = "BitmapParseHandler";

    protected Bitmap remoteBitmap;
    protected String key;

    public BitmapParseHandler(String newKey) {
        super();
        key = newKey;
    }

    /* (non-Javadoc)
     * @see com.valdelor.bungiemobile.ParseHandler#parseInputStream(java.io.InputStream)
     */
    @Override
    protected void parseInputStream(InputStream inputStream) {
        TorrinoLog.debug(TAG, "parseInputStream");
        // Decode and retrieve the bitmap
        remoteBitmap = BitmapFactory.decodeStream(inputStream);
        // Add the remote bitmap to the appCache
        if (remoteBitmap != null) {
            // Only successful decodes are cached, because decodeStream returns null on undecodable
            // data.
            appCache.addBitmap(key, remoteBitmap);
        }
    }

    public Bitmap getBitmap() {
        return remoteBitmap;
    }

}
