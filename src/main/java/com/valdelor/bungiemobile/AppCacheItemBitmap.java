/*
 * Caches an image whose pixels live in a private PNG file, named after the key with slashes turned
 * into underscores. Only that file name is serialized with the map. The first constructor writes
 * the file, and the second refers to a file already on disk. getObject(Context) loads the image
 * lazily until expiry, then deletes the file.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;

public class AppCacheItemBitmap extends AppCacheItem implements Serializable {
	
	private static final long serialVersionUID = -4779485150003936027L;
	
	private final static String TAG = "AppCacheItemBitmap";

	/**
	 * Transient, so it is null after deserialization and refilled from the file on the first read.
	 */
	protected transient Bitmap bitmap;
	protected String bitmapFileName;
	
	public AppCacheItemBitmap(String key, Bitmap bitmap, int seconds, Context context) {
		// The key string itself becomes the base item's object, so the inherited no-argument
		// getObject returns the key rather than the image.
		super(key, seconds);
		bitmapFileName = key.replace("/", "_");
		this.bitmap = bitmap;
		writeBitmapCache(bitmap, context);
	}
	
	public AppCacheItemBitmap(String key, int seconds, Context context) {
		super(key, seconds);
		bitmapFileName = key.replace("/", "_");
	}
	
	/**
	 * Once the item has expired, its file is deleted and null is returned, but the item itself
	 * stays in the cache map.
	 */
	public Bitmap getObject(Context context) {
		Date now = new Date();
		if (dateExpired.after(now)) {
			return readBitmapCache(context);
		} else {
			deleteBitmapCache(context);
			return null;
		}
	}
	
	private void writeBitmapCache(Bitmap bitmap, Context context)
	{
		FileOutputStream fileOutputStream = null;
        try {
        	fileOutputStream = context.openFileOutput(bitmapFileName, Context.MODE_PRIVATE);
        	// PNG is lossless, so the quality argument of 100 has no effect. A failed write is
        	// only logged, and the item is still created.
        	bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        	TorrinoLog.debug(TAG, "Write bitmap cache at " + context.getFilesDir().getAbsolutePath());
        } catch (Exception e) {
        	TorrinoLog.exception(e);
        } finally {
        	if (fileOutputStream != null) {
        		try {
					fileOutputStream.close();
				} catch (IOException e) {
				}
        	}
        }
	}
	
	private Bitmap readBitmapCache(Context context)
	{
		// Decodes at most once after a successful read. If decoding fails, the field stays null
		// and the next call tries again.
		if (bitmap == null) {
			InputStream inputStream = null;
			try {
				inputStream = context.openFileInput(bitmapFileName);
				bitmap = BitmapFactory.decodeStream(inputStream);
			} catch (Exception e) {
				TorrinoLog.exception(e);
	        } finally {
	        	if (inputStream != null) {
	        		try {
	        			inputStream.close();
					} catch (IOException e) {
						TorrinoLog.exception(e);
					}
	        	}
	        }
		}
		
		return bitmap;
	}
	
	private void deleteBitmapCache(Context context)
	{
		context.deleteFile(bitmapFileName);
	}

}
