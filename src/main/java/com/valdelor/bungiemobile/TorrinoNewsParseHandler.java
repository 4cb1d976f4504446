/*
 * Builds news entries from item elements. startElement opens a new item and turns on text
 * collection for the title, link, pubDate and description elements. endElement assigns the
 * collected text to the open item and adds the item to the inherited news list when the item's
 * closing tag arrives. The list, dateFormat, currentNews and the collection fields all come from
 * NewsParseHandler.
 */
package com.valdelor.bungiemobile;

import android.text.Html;

import java.text.ParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects each item element into a NewsItem tagged as Torrino news and caches the list under
 * "TorrinoNews" when the document ends.
 */
public class TorrinoNewsParseHandler extends NewsParseHandler {

	private static final String TAG = "TorrinoNewsParseHandler";
	private static final String kNewsItemElementName     = "item";
	private static final String kTitleElementName        = "title";
	private static final String kLinkElementName         = "link";
	private static final String kPubDateElementName      = "pubDate";
	private static final String kDescriptionElementName  = "description";

	public TorrinoNewsParseHandler() {
		super();
		// Each item receives this source when its closing tag is reached.
		newsSource = NewsItem.NewsFeedType.kNewsFeedTypeTorrino;
	}
	
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equals(kNewsItemElementName)) {
			// A new item start replaces any unfinished item without adding it to the list.
			currentNews = new NewsItem();
		} else if (localName.equals(kTitleElementName) ) {
			// These four elements turn collection on even outside an item, such as a feed-level
			// title, but their text is discarded at the end tag because currentNews is null.
			collectingData = true;
		} else if (localName.equals(kLinkElementName) ) {
			collectingData = true;
		} else if (localName.equals(kPubDateElementName) ) {
			collectingData = true;
		} else if (localName.equals(kDescriptionElementName) ) {
			collectingData = true;
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		
		if (currentNews != null) {
			if (localName.equals(kNewsItemElementName)) {
				currentNews.newsSource = newsSource;
				news.add(currentNews);
				currentNews = null;
			} else if (localName.equals(kTitleElementName)) {
				// Html.fromHtml decodes entities and strips tags, so "Tom &amp; Jerry" becomes
				// "Tom & Jerry"; the description text is kept as is.
				currentNews.title = Html.fromHtml(currentData).toString();
			} else if (localName.equals(kLinkElementName)) {
				currentNews.linkToPost = currentData;
			} else if (localName.equals(kPubDateElementName)) {
				try {
					// An unparsable date is logged and leaves datePosted as the new item had it.
					currentNews.datePosted = dateFormat.parse(currentData);
				} catch (ParseException e) {
					TorrinoLog.exception(e);
				}
			} else if (localName.equals(kDescriptionElementName)) {
				currentNews.subTitle = currentData;
			}
		}
		
		// Clearing currentData after each collected element stops one field's text from carrying
		// into the next.
		if (collectingData) {
			currentData = null;
			collectingData = false;
		}
	}

	@Override
	public void endDocument() throws SAXException {
		TorrinoLog.debug(TAG, "endDocument");
		
		if (news != null) {
			appCache.addNews("TorrinoNews", news);
		}
		
		super.endDocument();
	}

	
}
