/*
 * SAX handler base that reads the common status and reason elements of an API response.
 * startElement turns on the inherited collectingData flag for those two elements. endElement
 * stores the collected text into responseStatus or responseReason, then clears the buffer and the
 * flag. Until such elements are seen, the status stays -1 and the reason stays the default error
 * message, so callers can tell when a response never reported a status.
 */
package com.valdelor.bungiemobile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TorrinoApiParseHandler extends ParseHandler {
    
    private static final String TAG = "TorrinoApiParseHandler";

    protected static final String kDefaultResponseError = "There was a problem communicating with the server. Please try again.";
    protected static final String kResponseStatusElementName = "status";
    protected static final String kResponseReasonElementName = "reason";
    
    protected AppSettings appSettings;
    protected UserData userData;
    
    public int responseStatus;
    public String responseReason;

    /**
     * Constructor.
     */
    public TorrinoApiParseHandler() {
        super();
        
        appSettings = AppSettings.getInstance();
        userData = UserData.getInstance();
        responseStatus = -1;
        responseReason = kDefaultResponseError;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) throws SAXException {
        super.startElement(namespaceURI, localName, qualifiedName, attributes);
        if (localName.equals(kResponseStatusElementName)
                || localName.equals(kResponseReasonElementName)) {
            collectingData = true;
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
        super.endElement(namespaceURI, localName, qualifiedName);
        if (localName.equals(kResponseStatusElementName)) {
            // Non-numeric or missing status text makes parseInt throw NumberFormatException, a
            // runtime exception rather than a SAXException; for example, "<status>1</status>"
            // yields 1.
            responseStatus = Integer.parseInt(currentData);
            currentData = null;
            collectingData = false;
        } else if (localName.equals(kResponseReasonElementName)) {
            responseReason = currentData;
            currentData = null;
            collectingData = false;
        }
    }

}
