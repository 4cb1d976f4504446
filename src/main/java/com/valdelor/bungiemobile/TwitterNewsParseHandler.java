/*
 * Parses an RSS feed into NewsItem objects tagged as Twitter news and stores the list in the
 * AppCache under "TwitterNews". An item start tag opens a new NewsItem, and the four field tags
 * set collectingData. Each matching end tag then copies currentData into the open item. Tags
 * outside an item are ignored because currentNews is null there.
 */
package com.valdelor.bungiemobile;

import java.text.ParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TwitterNewsParseHandler extends NewsParseHandler {

	private static final String kLinkElementName = "link";
	private static final String kTitleElementName = "title";
	private static final String kDescriptionElementName = "description";
	private static final String kPubDateElementName = "pubDate";
	private static final String kNewsItemElementName = "item";
	
	private static final String TAG = "TwitterNewsParseHandler";
	
	public TwitterNewsParseHandler() {
		super();
		newsSource = NewsItem.NewsFeedType.kNewsFeedTypeTwitter;
	}
	
	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qualifiedName, attributes);
		
		if (localName.equals(kNewsItemElementName)) {
			currentNews = new NewsItem();
		}
		else if (localName.equals(kTitleElementName) || localName.equals(kLinkElementName) || localName.equals(kPubDateElementName) || localName.equals(kDescriptionElementName)) {
			collectingData = true;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
		super.endElement(namespaceURI, localName, qualifiedName);
		
		if (currentNews != null) {
			if (localName.equals(kNewsItemElementName)) {
				currentNews.newsSource = newsSource;
				news.add(currentNews);
				currentNews = null;
			}
			else if (localName.equals(kTitleElementName)) {
				// The feed prefix is stripped, so "bungietweets: New update" becomes "New update".
				currentNews.title = currentData.replace("bungietweets: ", "");
			}
			else if (localName.equals(kLinkElementName)) {
				// Every occurrence of the desktop host prefix is replaced with the mobile one; the
				// rest of the link is kept as it is.
				currentNews.linkToPost = currentData.replace("http://twitter.com", "http://mobile.twitter.com");
			}
			else if (localName.equals(kPubDateElementName)) {
				try {
					currentNews.datePosted = dateFormat.parse(currentData);
				} catch (ParseException e) {
					// An unparseable date is logged, and the item keeps whatever datePosted it
					// already had.
					TorrinoLog.exception(e);
				}
			} 
			else if (localName.equals(kDescriptionElementName)) {
				currentNews.subTitle = currentData;
			}
		}
		
		if (collectingData) {
			// Clearing here keeps the text of one field from carrying into the next collected
			// element.
			currentData = null;
			collectingData = false;
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
		TorrinoLog.debug(TAG, "endDocument");
		if (news != null) {
			appCache.addNews("TwitterNews", news);
		}
		
		super.endDocument();
	}
}
