/*
 * A messages parser that takes a cache key at construction and stores it in a protected field; at
 * the end of the document it logs, then defers to the parent.
 */
package com.valdelor.bungiemobile;

import org.xml.sax.SAXException;

public class MessagesThreadParseHandler extends MessagesParseHandler {

	private static final String TAG = "MessagesThreadParseHandler";
	
	protected String cacheKey = null;
	
	public MessagesThreadParseHandler(String newCacheKey) {
		
		super();
			
		cacheKey = newCacheKey;
	}
	
	@Override
	public void endDocument() throws SAXException {
		
		TorrinoLog.debug(TAG, "endDocument");
		
		super.endDocument();
	}
}
