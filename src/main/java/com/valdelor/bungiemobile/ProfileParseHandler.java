/*
 * SAX handler that turns one profile response into a Profile and stores it in the app cache under
 * the key given at construction. A ProfileResponse element starts a new Profile. For each listed
 * child element, startElement turns text collection on, and endElement copies the collected text
 * into the matching field, parsing dates with the inherited format and the unread count as an
 * integer. endElement then clears the shared text state. At document end the profile is cached for
 * a responseStatus of 0, and an empty Profile is cached for a status of 8.
 */
package com.valdelor.bungiemobile;

import java.text.ParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProfileParseHandler extends TorrinoApiParseHandler {
    
	private static final String kProfileItemElementName = "ProfileResponse";
	private static final String kUsernameElementName = "Username";
	private static final String kGamertagElementName = "Gamertag";
	private static final String kUserTitleElementName = "Title";
	private static final String kFirstActiveElementName = "FirstActive";
	private static final String kLastActiveElementName= "LastActive";
	private static final String kProfileIdElementName = "ProfileId";
	private static final String kAvatarUrlElementName = "AvatarUrl";
	private static final String kThemeUrlElementName = "ThemeUrl";
    private static final String kUnreadMessagesElementName = "UnreadPrivateMessages";

	protected Profile currentProfile;
    /**
     * Cache key under which endDocument stores the result. RemoteData builds it as "profile:"
     * followed by the requested ID or gamertag.
     */
    protected String key;
	
    public ProfileParseHandler(String newKey) {
        this.key = newKey;
    }
    
	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qualifiedName, attributes);

		if (localName.equals(kProfileItemElementName)) {
			currentProfile = new Profile();
		} else if (localName.equals(kUsernameElementName)
				|| localName.equals(kGamertagElementName)
				|| localName.equals(kUserTitleElementName)
				|| localName.equals(kFirstActiveElementName)
				|| localName.equals(kLastActiveElementName)
				|| localName.equals(kAvatarUrlElementName)
				|| localName.equals(kThemeUrlElementName)
				|| localName.equals(kProfileIdElementName)
				|| localName.equals(kUnreadMessagesElementName)) {
			// Elements not listed here leave collection off, so their text never reaches the
			// buffer.
			collectingData = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
		super.endElement(namespaceURI, localName, qualifiedName);

		if (localName.equals(kUsernameElementName)) {
			currentProfile.username = currentData;
		} else if (localName.equals(kGamertagElementName)) {
			currentProfile.gamertag = currentData;
		} else if (localName.equals(kProfileIdElementName)) {
			currentProfile.profileId = currentData;
		} else if (localName.equals(kFirstActiveElementName)) {
			try {
				// An element with no text leaves currentData null, because it was cleared after
				// the previous element, so the date stays unset. Text that does not match the
				// pattern is logged and also leaves the date unset.
				if (currentData != null) currentProfile.createdDate = dateFormat.parse(currentData);
			} catch (ParseException exception) {
				TorrinoLog.exception(exception);
			}
		} else if (localName.equals(kLastActiveElementName)) {
			try {
				if (currentData != null) currentProfile.lastActive = dateFormat.parse(currentData);
			} catch (ParseException exception) {
				TorrinoLog.exception(exception);
			}
		}  else if (localName.equals(kAvatarUrlElementName)) {
			currentProfile.avatarImagePath = currentData;
		} else if (localName.equals(kThemeUrlElementName)) {
			currentProfile.themeImagePath = currentData;
		}  else if (localName.equals(kUserTitleElementName)) {
			currentProfile.userTitle = currentData;
		} else if (localName.equals(kUnreadMessagesElementName)) {
            try {
                // An empty element gives null here, and Integer.valueOf(null) throws
                // NumberFormatException. Both empty and non-numeric text therefore end up as 0.
                currentProfile.unreadMessages = Integer.valueOf(currentData);
            } catch (NumberFormatException exception) {
                TorrinoLog.exception(exception);
                currentProfile.unreadMessages = 0;
            }
        }

		// Clearing currentData here makes an empty next element read as null instead of inheriting
		// this element's text.
		if (collectingData) {
			currentData = null;
			collectingData = false;
		}
	}
    
	@Override
    public void endDocument() throws SAXException {
        // Without a ProfileResponse element, currentProfile stays null and nothing is cached for
        // status 0.
        if (currentProfile != null && responseStatus == 0) {
            appCache.add(this.key, currentProfile);
        } else if (responseStatus == 8) {
            appCache.add(this.key, new Profile());
        }
        
        super.endDocument();
    }
}
