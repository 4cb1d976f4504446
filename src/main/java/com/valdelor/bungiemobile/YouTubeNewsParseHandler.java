/*
 * Parses an Atom feed into NewsItem objects tagged as YouTube news and caches the list under
 * "YouTubeNews". Each entry tag opens a NewsItem, and title and published set collectingData for
 * their end tags. The post link is read straight from the href attribute of a link tag whose rel
 * is alternate. Tags outside an entry, such as the feed's own title, change no item because
 * currentNews is null there.
 */
package com.valdelor.bungiemobile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class YouTubeNewsParseHandler extends NewsParseHandler {

	private static final String kYouTubeItemElementName = "entry";
	private static final String kYouTubeTitleElementName = "title";
	private static final String kYouTubeLinkElementName = "link";
	private static final String kYouTubePubDateElementName = "published";
	
	private static final String TAG = "YouTubeNewsParseHandler";
	
	public YouTubeNewsParseHandler() { 
		super();
		newsSource = NewsItem.NewsFeedType.kNewsFeedTypeYouTube;
		// The 'Z' is matched as a literal, so the format is set to read the timestamp as UTC.
		// Dates without milliseconds fail to parse.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qualifiedName, attributes);
		
		if (localName.equals(kYouTubeItemElementName)) {
			TorrinoLog.debug(TAG, "New news item");
			currentNews = new NewsItem();
			currentNews.newsSource = newsSource;
		}
		else if (localName.equals(kYouTubeTitleElementName) || localName.equals(kYouTubePubDateElementName)) {
			collectingData = true;
		}
		else if (localName.equals(kYouTubeLinkElementName)) {
			// Other kinds of link in an entry are skipped; if several alternate links appear, the
			// last one wins.
			if ("alternate".equals(attributes.getValue("rel"))) {
				if (attributes.getValue("href") != null) {
					if (currentNews != null) {
						currentNews.linkToPost = attributes.getValue("href");
						TorrinoLog.debug(TAG, "linkToPost = " + currentNews.linkToPost);
					}
				}
			}
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
		super.endElement(namespaceURI, localName, qualifiedName);
		
		if (currentNews != null) {
			if (localName.equals(kYouTubeItemElementName)) {
				news.add(currentNews);
				currentNews = null;
			}
			else if (localName.equals(kYouTubeTitleElementName)) {
				currentNews.title = currentData;
				TorrinoLog.debug(TAG, "title = " + currentNews.title);
			}
			else if (localName.equals(kYouTubePubDateElementName)) {
				try {
					// A date that does not fit the format is logged, and datePosted keeps its
					// previous value.
					currentNews.datePosted = dateFormat.parse(currentData);
					TorrinoLog.debug(TAG, "Date posted = " + currentNews.datePosted + ", currentData = " + currentData);
				} catch (ParseException e) {
					TorrinoLog.exception(e);
				}
			} 
		}
		
		// Only flags set by this handler are cleared, so text from a title or date does not carry
		// into the next tag.
		if (collectingData) {
			currentData = null;
			collectingData = false;
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
		TorrinoLog.debug(TAG, "endDocument");
		if (news != null) {
			appCache.addNews("YouTubeNews", news);
		}
		
		super.endDocument();
	}
}
