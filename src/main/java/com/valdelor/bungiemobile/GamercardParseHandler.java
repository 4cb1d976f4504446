/*
 * Scans a gamercard page for two elements: an a element with id Gamertag, whose text becomes the
 * gamertag, and an img element with id Gamerpic, whose src becomes the picture URL. When the
 * document ends with both values found, the URL is cached in appCache under gamerpicUrl: followed
 * by the gamertag. Text is gathered through the inherited collectingData and currentData fields,
 * and this class turns collection on only for the gamertag anchor.
 */
package com.valdelor.bungiemobile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GamercardParseHandler extends ParseHandler {

	private static final String TAG = "GamercardParseHandler";
	private static final String kGamertagElementName       = "a";
	private static final String kGamertagAttributeKey      = "id";
	private static final String kGamertagAttributeValue    = "Gamertag";
	private static final String kGamerpicElementName       = "img";
	private static final String kGamerpicAttributeKey      = "id";
	private static final String kGamerpicAttributeValue    = "Gamerpic";
	private static final String kGamerpicUrlAttributeKey   = "src";
	
	private String gamertag = null;
	private String gamerpicUrl = null;
	
	
	/**
	 * Receive notification of the start of an element.
     * Overrides superclass
     */
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		
		// Find the Gamertag
		if (localName.equals(kGamertagElementName) && atts.getValue(kGamertagAttributeKey) != null) {
			if (atts.getValue(kGamertagAttributeKey).equals(kGamertagAttributeValue)) {
				// Only the matching anchor turns collection on; the text gathered into currentData
				// up to the next end tag becomes the gamertag.
				collectingData = true;
			}
		}
		// Find the Gamerpic
		else if (localName.equals(kGamerpicElementName) && atts.getValue(kGamerpicAttributeKey) != null) {
			if (atts.getValue(kGamerpicAttributeKey).equals(kGamerpicAttributeValue)) {
				this.gamerpicUrl = atts.getValue(kGamerpicUrlAttributeKey);
			}
		}
	}
	
	/**
	 * Receive notification of the end of an element.
     * Overrides superclass
     */
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		
		if (collectingData && localName.equals(kGamertagElementName) ) {
			TorrinoLog.debug(TAG, "localName = " + localName + ", qualifiedName = " + qName + ", gamertag = " + currentData);
			gamertag = currentData;
		}
		// Reset at every end tag, so the gamertag is taken only when the first end tag after the
		// anchor's start is the anchor's own.
		collectingData = false;
	}
	
	
	@Override
	public void endDocument() throws SAXException {
		// Nothing is cached unless both values were found; if either element appears twice, the
		// later match wins.
		if (gamertag != null && gamerpicUrl != null) {
			TorrinoLog.debug(TAG, "Caching gamerpicUrl:" + gamertag + " = " + gamerpicUrl);
			appCache.add("gamerpicUrl:" + gamertag, this.gamerpicUrl, 9001);
		}
		super.endDocument();
	}
	
	
}
