/*
 * Abstract base for news parsers: each document starts with a new empty list, so items from an
 * earlier parse by the same handler are dropped.
 */
package com.valdelor.bungiemobile;

import java.util.ArrayList;

import org.xml.sax.SAXException;

public abstract class NewsParseHandler extends ParseHandler {
	
	protected ArrayList<NewsItem> news;
	protected NewsItem currentNews;
	protected NewsItem.NewsFeedType newsSource;
	
	private static final String TAG = "NewsParseHandler";
	
	@Override
	public void startDocument() throws SAXException {
		
		TorrinoLog.debug(TAG, "startDocument");
		
		this.news = new ArrayList<NewsItem>();
	}
}
