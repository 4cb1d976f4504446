/*
 * Pairs a serializable value with an absolute expiry time fixed at construction. getObject returns
 * the value only while that time is still ahead, and null otherwise.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class AppCacheItem implements Serializable {
	
	private static final long serialVersionUID = 9128491756204130528L;
	
	protected Serializable object;
	protected Date dateExpired;

	public AppCacheItem(Serializable object, int seconds) {
		this.object = object;
		Calendar calendar = Calendar.getInstance();
		// seconds * 1000 is int arithmetic: 300 gives 300000 ms, but values above 2147483
		// overflow.
		dateExpired = new Date(calendar.getTimeInMillis() + (seconds * 1000));
	}
	
	public Serializable getObject() {
		Date now = new Date();
		if (dateExpired.after(now)) {
			return object;
		} else {
			return null;
		}
	}
}
