package com.valdelor.bungiemobile;

import android.text.Html;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that builds a PrivateMessage list, reading the document's page number and summing
 * unread counts along the way.
 */
public class MessagesParseHandler extends TorrinoApiParseHandler {
	
	private static final String TAG = "MessagesParseHandler";

	//
	// XML Element Names
	//
	
	private static final String kMessagesElementName = "Messages";
	private static final String kMessageElementName = "PrivateMessage";
	private static final String kMessageIdlementName = "MessageId";
	private static final String kMessageFromIdElementName = "MemberThemId";
	private static final String kMessageFromNameElementName = "MemberThemName";
	private static final String kSubjectElementName = "Subject";
	private static final String kBodyElementName = "Body";
	private static final String kDateSentElementName = "DateSent";
	private static final String kIsReadElementName = "IsRead";
	private static final String kFromUserCountElementName = "TotalMessagesFromThem";
	private static final String kUnreadMessagesElementName = "UnreadMessagesFromThem";
	private static final String kMessageFromAvatarElementName = "MemberThemAvatar";
	private static final String kIgnoreElementName = "IgnoredUser";
	private static final String kCurrentPageElementName = "CurrentPage";
	private static final String kIsTruncatedElementName = "TruncatedBody";
	
	//
	// Members
	//
	
	protected int currentPage;
	
	public ArrayList<PrivateMessage> GetMessageList() {
		
		return messageList;
	}
	
	public PrivateMessage GetCurrentMessage() {
		
		return currentMessage;
	}
	
	public int GetCurrentPage() {
		
		return currentPage;
	}
	
	public int GetUnreadThreadCount() {
		
		return unreadThreadCount;
	}

	protected ArrayList<PrivateMessage> messageList;
	protected PrivateMessage currentMessage;	
	protected int unreadThreadCount;
		
	@Override
	public void startDocument() throws SAXException {
		
		TorrinoLog.debug(TAG, "startDocument");
		
		super.startDocument();
		
		// Reset per document so unread counts from an earlier parse do not carry over.
		this.unreadThreadCount = 0;
	}
			
	@Override
	public void startElement(String namespaceURI, String localName,
			String qualifiedName, Attributes attributes) throws SAXException {
		
		super.startElement(namespaceURI, localName, qualifiedName, attributes);
		
		if (localName.equals(kMessagesElementName)) {
			
			// Each Messages element starts a fresh list, dropping anything collected before it.
			messageList = new ArrayList<PrivateMessage>();			
		}
		else if (localName.equals(kMessageElementName)) {
			
			currentMessage = new PrivateMessage();
		}
		else if (localName.equals(kMessageIdlementName) ||
				 localName.equals(kMessageFromIdElementName) || 
				 localName.equals(kMessageFromNameElementName) ||
				 localName.equals(kSubjectElementName) ||
				 localName.equals(kBodyElementName) ||
				 localName.equals(kDateSentElementName) ||
				 localName.equals(kIsReadElementName) ||
				 localName.equals(kFromUserCountElementName) ||
				 localName.equals(kUnreadMessagesElementName) ||
				 localName.equals(kMessageFromAvatarElementName) ||
				 localName.equals(kIgnoreElementName) ||
				 localName.equals(kCurrentPageElementName) ||
				 localName.equals(kIsTruncatedElementName)) {
	
			// Marks a field element whose text endElement then reads from currentData.
			collectingData = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName,
			String qualifiedName) throws SAXException {
		
		super.endElement(namespaceURI, localName, qualifiedName);
		
		if (localName.equals(kMessageElementName)) {

			// Add this message to our list
			
			messageList.add(currentMessage);			
			// Field elements must appear inside a PrivateMessage element; currentMessage is null
			// between messages.
			currentMessage = null;
		}
		else if (localName.equals(kMessageIdlementName)) {
			
			try {
				// A missing or non-numeric id falls back to 0 instead of aborting the parse.
				currentMessage.messageId = Integer.parseInt(this.currentData);
			} 
			catch (Exception e) {
				
				// If we didn't get an id just initialize it to zero
				
				TorrinoLog.exception(e);
				currentMessage.messageId = 0;
			}
		}
		else if (localName.equals(kMessageFromIdElementName)) {
			
			currentMessage.fromUserId = this.currentData;
		}
		else if (localName.equals(kMessageFromNameElementName)) {
			
			currentMessage.fromUserName = this.currentData;
		}
		else if (localName.equals(kSubjectElementName)) {
			
			String escapedString = this.currentData.replace("\r", "<br/>");
			// Carriage returns become <br/> so line breaks survive the HTML-to-text conversion.
			currentMessage.subject = Html.fromHtml(escapedString).toString();
		}
		else if (localName.equals(kBodyElementName)) {
			
			String escapedString = this.currentData.replace("\r", "<br/>");
			currentMessage.body = Html.fromHtml(escapedString).toString();
		}
		else if (localName.equals(kDateSentElementName)) {
			
			// The raw string is kept even when dateFormat cannot parse it, leaving sentDate unset.
			currentMessage.sentDateString = this.currentData;

			try {
				currentMessage.sentDate = dateFormat.parse(this.currentData);
			} catch (Exception e) {
				TorrinoLog.exception(e);
			}
		}
		else if (localName.equals(kIsReadElementName)) {
			
			// Boolean.parseBoolean gives false for anything but "true" in any case, including
			// null.
			currentMessage.isRead = Boolean.parseBoolean(this.currentData);
		}
		else if (localName.equals(kIsTruncatedElementName)) {
			
			currentMessage.isTruncated = Boolean.parseBoolean(this.currentData);
		}
		else if (localName.equals(kFromUserCountElementName)) {
			
			// These counts have no fallback; a non-numeric value throws NumberFormatException out
			// of endElement.
			currentMessage.messagesFromThisUser = Integer.parseInt(this.currentData);
		}
		else if (localName.equals(kUnreadMessagesElementName)) {
			
			currentMessage.unreadMessages = Integer.parseInt(this.currentData);
			// Sums unread counts across all threads, e.g. 2, 0 and 3 give 5.
			unreadThreadCount += currentMessage.unreadMessages;
		}
		else if (localName.equals(kMessageFromAvatarElementName)) {
			
			currentMessage.fromUserAvatarUrl = this.currentData;
		}
		else if (localName.equals(kIgnoreElementName)) {
			
			currentMessage.isBlocked = Boolean.parseBoolean(this.currentData);
		}
		else if (localName.equals(kCurrentPageElementName)) {
			
			// A document-level value, used by the paged handler to build its cache key.
			this.currentPage = Integer.parseInt(this.currentData);
		}
		
		this.collectingData = false;
		// Reset after every element so text from one field never carries into the next.
		this.currentData = null;
	}	
}
