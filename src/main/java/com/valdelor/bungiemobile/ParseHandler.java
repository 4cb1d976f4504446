/*
 * Base SAX handler that parses an XML stream into its own fields. parseInputStream builds a
 * namespace-aware reader, registers this object as its content handler and parses, so every
 * callback runs on this instance during that call. Subclasses turn collectingData on for elements
 * they want; characters buffers the text, and endElement turns it into currentData for the
 * subclass to read after calling super. A parse failure is logged and swallowed.
 */
package com.valdelor.bungiemobile;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseHandler extends DefaultHandler {
	private final static String TAG = "ParseHandler";

	protected XMLReader xmlReader;
	/**
	 * Nothing here sets this true; a subclass turns it on for elements whose text it wants.
	 */
	protected boolean collectingData = false;
	protected StringBuffer currentStringBuffer;
	protected String currentData;
	/**
	 * Locale.US makes English day and month names parse the same under any device locale, e.g.
	 * "Tue, 3 Jun 2008 11:05:30 +0000".
	 */
	protected DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
	protected AppCache appCache;

	public ParseHandler() {
		super();
		appCache = AppCache.getInstance();
	}

	protected void parseInputStream(InputStream stream) {
		TorrinoLog.debug(TAG, "parseInputStream");

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers match on localName, which a parser fills only when namespace-aware
			// (Android's own parser is by default; others must be asked).
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			xmlReader = parser.getXMLReader();
			// do not resolve external entities from remote documents
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				TorrinoLog.exception(e);
			}
			xmlReader.setContentHandler(this);
			xmlReader.parse(new InputSource(stream));
		} catch (Exception e) {
			TorrinoLog.exception(e);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
		// If no text arrived, the buffer is still null and currentData keeps its earlier value.
		// Nulling the buffer makes the next element start empty.
		if (collectingData && null != currentStringBuffer) {
			currentStringBuffer.trimToSize();
			currentData = currentStringBuffer.toString();
			currentStringBuffer = null;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (collectingData) {
			// A parser may split one element's text over several calls, so the chunks go into one
			// lazily created buffer.
			if (null == currentStringBuffer) {
				currentStringBuffer = new StringBuffer(256);
			}

			currentStringBuffer.append(ch, start, length);
		}
	}

}
