/*
 * Gets widget bitmaps, first from the disk cache the app's image requester uses and otherwise by
 * downloading them over the network. getBitmap tries getCachedBitmap at scale 1.0, then
 * getRemoteBitmap at the caller's scale, and stores a successful download through saveToDiskCache
 * as PNG. Because the stored image is the scaled one, a later cache hit returns it at that size: a
 * 200x100 image fetched at 0.5 is cached as 100x50 and comes back at 100x50.
 */
package com.valdelor.bungiemobile.widgets.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.cache.defaultimplementation.DefaultDiskCache;
import com.valdelor.bungiemobile.imageloader.cache.defaultimplementation.DefaultImageCache;
import com.valdelor.bungiemobile.imageloader.transformers.TransformResult;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransformResult;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class WidgetBitmapUtil {
    private static final String TAG = WidgetBitmapUtil.class.getSimpleName();

    /*
     * get cached or remote bitmap (and save it to disk cache if downloaded)
     */
    public static Bitmap getBitmap(String imagePath, float scale, Context context){
        Bitmap bitmap = null;

        // A null or empty path returns null without touching the cache or network.
        if(!TextUtils.isEmpty(imagePath))
        {
            // The cache read does not scale again, since the stored bytes already hold the size
            // from the download.
            bitmap = getCachedBitmap(imagePath, 1.0f);

            if(bitmap == null){
                bitmap = getRemoteBitmap(imagePath, scale, context);

                if(bitmap != null)
                {
                    saveToDiskCache(imagePath, bitmap);
                }
            }
        }

        return bitmap;
    }

    public static Bitmap getRemoteBitmap(String imagePath, float scale, Context context)
    {
        Bitmap bitmap = null;
        // A path equal to the image_missing_icon string is never fetched and yields null.
        String imageMissing = context.getString(R.string.image_missing_icon);
        //make sure its a valid url
        if(!imageMissing.equals(imagePath))
		{
			String normalizedImagePath = TorrinoNetSettings.getFinalUrl(imagePath, true, context);
			ConnectionDataToken<Bitmap> connToken = GlobalConnectionManager.requestImage(normalizedImagePath,
                                                                                         null,
                                                                                         ConnectionConfig.UNMANAGED);
            // The result comes back directly in the calling thread; null means the download gave
            // no bitmap.
            bitmap = connToken.syncExecute();
            if(bitmap != null && scale != 1.0f)
			{
				//resize bitmap by scale in both dimensions
				bitmap = Bitmap.createScaledBitmap(bitmap,
                                                   (int) (bitmap.getWidth() * scale),
                                                   (int) (bitmap.getHeight() * scale),
                                                   false);
            }
        }

        return bitmap;
    }

    public static Bitmap getCachedBitmap(String imagePath, float scale)
    {
        Bitmap bitmap = null;
        DefaultDiskCache diskCache = getDiskCache();
        // A null stream means a cache miss and gives a null bitmap.
        InputStream imageData = diskCache.get(imagePath);

        if(imageData != null)
        {
            // Results other than BitmapTransformResult are treated as a miss.
            final TransformResult imgResult = new BitmapTransform(scale).transformImage(imageData, null);
            if (imgResult instanceof BitmapTransformResult)
            {
                BitmapTransformResult bitRes = (BitmapTransformResult) imgResult;
                bitmap = bitRes.getBitmap();
            }
        }
        return bitmap;
    }

    public static void saveToDiskCache(String imagePath, Bitmap bitmap)
    {
        if(!TextUtils.isEmpty(imagePath) && bitmap != null)
        {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 95, byteOutputStream);
            byte[] byteArray = byteOutputStream.toByteArray();

            DefaultDiskCache diskCache = WidgetBitmapUtil.getDiskCache();
            // Keyed by the unnormalized path, the same key getCachedBitmap reads.
            diskCache.put(imagePath, byteArray);
        }
    }

    private static DefaultDiskCache getDiskCache(){
        // Both casts assume the default cache implementations; any other type throws
        // ClassCastException.
        DefaultImageCache defaultImageCache = (DefaultImageCache) BnetApp.imageRequester().getImageCache();
        return (DefaultDiskCache) defaultImageCache.getDiskCache();

    }

}
