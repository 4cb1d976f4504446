/*
 * At the end of a parse, stores the parsed messages as an array in the app cache with a lifetime
 * of 60 * 5, keyed by user and page, then runs the parent's end handling.
 */
package com.valdelor.bungiemobile;

import org.xml.sax.SAXException;

public class MessagesPagedParseHandler extends MessagesParseHandler {

	private static final String TAG = "MessagesPagedParseHandler";

	@Override
	public void endDocument() throws SAXException {
		
		TorrinoLog.debug(TAG, "endDocument");

		// Add the paged message list into the app cache
		
		if (this.messageList != null) {
			
			// For example, user ID 42 and page 3 give the key "messagesById_42_3".
			String messagesByUserIdCacheKey = "messagesById_" + userData.getUserID() + "_" + currentPage;
			
			this.appCache.add(messagesByUserIdCacheKey, this.messageList.toArray(new PrivateMessage[this.messageList.size()]), 60 * 5);
		}
		
		super.endDocument();
	}
}
