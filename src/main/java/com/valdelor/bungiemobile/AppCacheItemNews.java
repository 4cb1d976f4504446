/*
 * Keeps a news list with the base expiry, holding the list both as the base object and in a typed
 * field.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class AppCacheItemNews extends AppCacheItem implements Serializable {

	private static final long serialVersionUID = 2778484458452514235L;
	
	private static final String TAG = "AppCacheItemNews";
	
	/**
	 * Serialized in the same stream as the base object, so both refer to the same list after
	 * reading.
	 */
	protected ArrayList<NewsItem> newsObject;

	public AppCacheItemNews(ArrayList<NewsItem> object, int seconds) {
		super(object, seconds);
		this.newsObject = object;
	}
	
	@Override
	public ArrayList<NewsItem> getObject() {
		TorrinoLog.debug(TAG, "getObject");
		ArrayList<NewsItem> newsCacheObject = null;
		if (dateExpired.after(new Date()) && newsObject != null) {
			TorrinoLog.debug(TAG, "not expired, class = " + newsObject.getClass());
			newsCacheObject = newsObject;
		} else {
			if (newsObject == null) {
				TorrinoLog.debug(TAG, "newsObject is null");
			} else {
				TorrinoLog.debug(TAG, "newsObject is expired");
			}
		}
		return newsCacheObject;
	}

}
