/*
 * Holds an array of friends with the base expiry. getObject narrows the stored value to that array
 * type and yields null when it has expired or is not such an array.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;

public class AppCacheItemFriends extends AppCacheItem implements Serializable {

	private static final String TAG = "AppCacheItemFriends";
	private static final long serialVersionUID = -688887254295130834L;
	
	public AppCacheItemFriends(XboxLiveFriend[] object, int seconds) {
		super(object, seconds);
	}

	@Override
	public XboxLiveFriend[] getObject() {
		Serializable cacheObject = super.getObject();
		XboxLiveFriend[] friends = null;
		if (cacheObject instanceof XboxLiveFriend[]) {
			TorrinoLog.debug(TAG, "Friends found");
			friends = (XboxLiveFriend[]) cacheObject;
		}
		
		return friends;
	}
}
