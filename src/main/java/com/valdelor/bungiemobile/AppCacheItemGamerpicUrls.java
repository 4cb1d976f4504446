/*
 * Adds nothing to the base expiring item except its own serialization version, so it behaves like
 * AppCacheItem.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;

public class AppCacheItemGamerpicUrls extends AppCacheItem implements Serializable {
	
	private static final long serialVersionUID = 7618208035459977484L;

	public AppCacheItemGamerpicUrls(Serializable object, int seconds) {
		super(object, seconds);
	}
}
