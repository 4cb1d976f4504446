/*
 * Keeps one process-wide map from string keys to expiring cache items, and saves it between runs
 * by serializing the whole map to a private file. initWithContext must run before anything that
 * uses the context, because it stores the context and loads the saved map. writeCacheFile saves
 * the map back. Bitmaps are written as PNG files named after their key, while other values live in
 * the map itself. Each getter returns null when the key is missing, holds another item type or has
 * expired.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

public class AppCache {
	
	private static final String CACHE_FILE_NAME = "TorrinoCacheFile";
	private static final String TAG = "AppCache";
	/**
	 * Reassigned by readCacheFile, either to the loaded map or to a fresh empty one. Expired items
	 * are never dropped automatically, only by remove or the clear methods.
	 */
	private HashMap<String, AppCacheItem> cacheMap = new HashMap<String, AppCacheItem>();
	private Context context;
	private static AppCache instance;
	
	public static AppCache getInstance() {
		if (instance == null) {
			instance = new AppCache();
		}
		
		return instance;
	}
	
	private AppCache() {
	}
	
	/**
	 * Only the first call does anything: it keeps the context, logs the files directory and its
	 * file names, then loads the saved map. Later calls are ignored, so the saved map is read at
	 * most once per instance.
	 */
	public void initWithContext(Context context) {
		if (this.context == null)
		{
			this.context = context;
			TorrinoLog.debug(TAG, "Context cache directory:");
			TorrinoLog.debug(TAG, this.context.getFilesDir().toString());
			TorrinoLog.debug(TAG, "Context cache files:");
			for (String file : this.context.fileList()) {
				TorrinoLog.debug(TAG, file);
			}
			readCacheFile();
		}
	}
	
	public int getCacheLifetime() {
		return AppSettings.getInstance().getDefaultCacheItemLifetime();
	}
	
	public synchronized void add(String key, Serializable value) {
		add(key, value, getCacheLifetime());
	}
	
	/**
	 * The lifetime is capped at the configured default. With the default of 9001, seconds = 300
	 * stores a 300-second item, while seconds = 20000 stores a 9001-second one. Logging calls
	 * value.getClass(), so a null value throws here before anything is stored.
	 */
	public synchronized void add(String key, Serializable value, int seconds) {
		TorrinoLog.debug(TAG, "add: key = " + key + ", value.class = " + value.getClass().toString());
		if (seconds < getCacheLifetime())
		{
			cacheMap.put(key, new AppCacheItem(value, seconds));
		}
		else
		{
			cacheMap.put(key, new AppCacheItem(value, getCacheLifetime()));
		}
	}

	public void addNews(String key, ArrayList<NewsItem> value) {
		cacheMap.put(key, new AppCacheItemNews(value, getCacheLifetime()));
	}
	
	public ArrayList<NewsItem> getNews(String key) {
		ArrayList<NewsItem> cacheObject = null;
		if (cacheMap.containsKey(key)) {
			AppCacheItem cacheItem = cacheMap.get(key);
			if (cacheItem instanceof AppCacheItemNews) {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, is news");
				cacheObject = ((AppCacheItemNews) cacheItem).getObject();
			} else {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, not news");
			}
		} else {
			TorrinoLog.debug(TAG, "Key = " + key + ", object not found");
		}
		return cacheObject;
	}
	
	public void addBitmap(String key, Bitmap value) {
		cacheMap.put(key, new AppCacheItemBitmap(key, value, getCacheLifetime(), this.context));
	}
	
	/**
	 * Friends get a fixed 300-second lifetime that is not compared with the configured default.
	 */
	public void addFriends(String key, XboxLiveFriend[] value) {
		cacheMap.put(key, new AppCacheItemFriends(value, 300));
	}
	
	public XboxLiveFriend[] getFriends(String key) {
		XboxLiveFriend[] cacheObject = null;
		if (cacheMap.containsKey(key)) {
			AppCacheItem cacheItem = cacheMap.get(key);
			if (cacheItem instanceof AppCacheItemFriends) {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, is friends");
				cacheObject = ((AppCacheItemFriends) cacheItem).getObject();
			} else {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, not friends");
			}
		} else {
			TorrinoLog.debug(TAG, "Key = " + key + ", object not found");
		}
		return cacheObject;
	}
	
	public Bitmap getBitmap(String key) {
		if (cacheMap.containsKey(key)) {
			AppCacheItem cacheItem = cacheMap.get(key);
			if (cacheItem instanceof AppCacheItemBitmap) {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, is a bitmap");
				return ((AppCacheItemBitmap) cacheItem).getObject(this.context);
			} else {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, not a bitmap");
			}
		} else {
			// Not in memory: pick up a bitmap previously written to disk
			for (String file : this.context.fileList()) {
				// Matching is by substring of the file name, using the same slash-to-underscore
				// rule as AppCacheItemBitmap. The rebuilt entry gets a fresh lifetime counted from
				// now. The recursive call then takes the in-memory branch, so it recurses at most
				// once.
				if (file.contains(key.replace("/", "_"))) {
					cacheMap.put(key, new AppCacheItemBitmap(key, getCacheLifetime(), this.context));
					return this.getBitmap(key);
				}
			}
			TorrinoLog.debug(TAG, "Key = " + key + ", object not found");
		}
		return null;
	}
	
	/**
	 * Expired entries stay in the map and keep returning null until they are removed or replaced.
	 */
	public Serializable get(String key) {
		Serializable cacheObject = null;
		if (cacheMap.containsKey(key)) {
			AppCacheItem cacheItem = cacheMap.get(key);
			cacheObject = cacheItem.getObject();
			if (cacheObject != null) {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, not expired");
			} else {
				TorrinoLog.debug(TAG, "Key = " + key + ", object found, expired");
			}
		} else {
			TorrinoLog.debug(TAG, "Key = " + key + ", object not found");
		}
		return cacheObject;
	}
	
	public void remove(String key) {
		if (cacheMap.containsKey(key)) {
			cacheMap.remove(key);
		}
	}
	
	/**
	 * Files on disk are kept, so getBitmap can still pick up bitmap files afterwards, and the
	 * saved map file is untouched.
	 */
	public void clearCacheMemory() {
		TorrinoLog.debug(TAG,"clearCacheMemory");
		cacheMap.clear();
	}
	
	public void clearCache() {
		TorrinoLog.debug(TAG,"clearCache");
		deleteCacheFiles();
		cacheMap.clear();
	}
	
	/**
	 * Deletes every file in the app's private files directory except the one named INSTALLATION.
	 * That covers the saved map and all bitmap files, including bitmap files with no entry in the
	 * map.
	 */
	protected void deleteCacheFiles() {
		TorrinoLog.debug(TAG,"deleteCacheFiles");
		for (String file : context.fileList()) {
			if (!file.equals("INSTALLATION")) {
				boolean wasDeleted = context.deleteFile(file);
				TorrinoLog.debug(TAG,"Delete " + (wasDeleted ? "success" : "fail") + ": " + file);
			} else {
				TorrinoLog.debug(TAG,"Not deleting " + file);
			}
		}
	}
	
	/**
	 * Overwrites the saved file with the whole map. Bitmap items carry only their file name,
	 * because the image field is transient. Any failure is logged and swallowed.
	 */
	public void writeCacheFile() {
		TorrinoLog.debug(TAG,"writeCacheFile");
		FileOutputStream fileOutputStream = null;
        try {
        	fileOutputStream = context.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(cacheMap);
        } catch (Exception e) {
        	TorrinoLog.debug(TAG,"Write cache file failure");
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
	
	/**
	 * Expiry dates come back as they were saved, so items that expired while the app was closed
	 * still load but return null. The cast does not check entry types.
	 */
	@SuppressWarnings("unchecked")
	protected void readCacheFile() {
		TorrinoLog.debug(TAG,"readCacheFile");
		FileInputStream fileInputStream = null;
		boolean haveCacheFile = false;
		try {
			fileInputStream = context.openFileInput(CACHE_FILE_NAME);
			ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
			Object cacheObject = objectInputStream.readObject();
			if (cacheObject instanceof HashMap<?, ?>) {
				cacheMap = (HashMap<String, AppCacheItem>) cacheObject;
				haveCacheFile = true;
			}
		} catch (FileNotFoundException e) {
			TorrinoLog.debug(TAG,"No cache file");
		} catch (StreamCorruptedException e) {
			TorrinoLog.exception(e);
		} catch (NotSerializableException e) {
			TorrinoLog.exception(e);
		} catch (IOException e) {
			TorrinoLog.exception(e);
		} catch (ClassNotFoundException e) {
			TorrinoLog.exception(e);
		} catch (Exception e) {
			TorrinoLog.exception(e);
        } finally {
        	if (fileInputStream != null) {
        		try {
					fileInputStream.close();
				} catch (IOException e) {
					TorrinoLog.exception(e);
				}
        	}
        }
		// A missing file, any failure, or an object that is not a map leaves a fresh empty map.
		if (!haveCacheFile)
		{
			cacheMap =  new HashMap<String, AppCacheItem>();
		}
	}
	
	public String getString(String key)
	{
		String value = null;
		Serializable object = get(key);
		if (object instanceof String)
		{
			value = (String)object;
		}
		return value;
	}

}
