/*
 * When a profile was parsed and responseStatus is 0, caches it under "profile:" plus the user ID
 * with a lifetime of 300, and copies its unread count into UserData. Base end handling runs after
 * that in every case.
 */
package com.valdelor.bungiemobile;

import org.xml.sax.SAXException;

public class UserProfileParseHandler extends ProfileParseHandler {
	private static final String TAG = "UserProfileParseHandler";

	public UserProfileParseHandler(String newKey) {
		super(newKey);
	}
	@Override
	public void endDocument() throws SAXException {
		if (currentProfile != null && responseStatus == 0) {
			appCache.add( "profile:" + userData.getUserID(), currentProfile, 300);
			userData.setUnreadMessagesCount(currentProfile.unreadMessages);
			TorrinoLog.debug(TAG, "Did cache results");
		}
		else {
			TorrinoLog.debug(TAG, "Did not cache results");
		}
		super.endDocument();
	}
}
