/*
 * Parses a friends-list response into XboxLiveFriend objects, labels each friend's online status
 * and counts those not offline. startDocument resets the list and the count, and each
 * XboxLiveFriend start tag opens a new friend. The four field tags set collectingData, and their
 * end tags copy currentData into the open friend. At the end, when responseStatus is 0, the
 * friends are cached both as an array and as a gamertag map, each keyed by the user ID, and the
 * count goes to UserData.
 */
package com.valdelor.bungiemobile;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XboxLiveFriendsParseHandler extends TorrinoApiParseHandler {
	
	private static final String TAG = "XboxLiveFriendsPargeHandler";
	
	private ArrayList<XboxLiveFriend> friends;
	private XboxLiveFriend currentFriend;
	
	private static final String kXboxLiveFriendElementName = "XboxLiveFriend";
	private static final String kGamertagElementName = "Gamertag";
	private static final String kOnlineStatusElementName = "OnlineStatus";
	private static final String kCurrentGameElementName = "CurrentGame";
	private static final String kRichPresenceElementName = "RichPresence";
	
	private static final String kStatusOffline = "0";
	private static final String kStatusOnline = "4097";
	private static final String kStatusAway = "69633";
	private static final String kStatusBusy = "135169";
	
	/**
	 * This is only the list's initial capacity; friends beyond it are still added.
	 */
	private static final int maxXboxLiveFriendsCount = 100;
	
	private int friendsOnlineCount;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Recreated for each document so a reused handler carries over no friends or counts.
		friends = new ArrayList<XboxLiveFriend>(maxXboxLiveFriendsCount);
		friendsOnlineCount = 0;
	}
	
	@Override
	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qualifiedName, attributes);
		
		if (localName.equals(kXboxLiveFriendElementName)) {
			currentFriend = new XboxLiveFriend();
		}
		else if (localName.equals(kGamertagElementName) || localName.equals(kOnlineStatusElementName) || localName.equals(kCurrentGameElementName) || localName.equals(kRichPresenceElementName)) {
			collectingData = true;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
		super.endElement(namespaceURI, localName, qualifiedName);
		
		if (currentFriend != null) {
			if (localName.equals(kXboxLiveFriendElementName)) {
				friends.add(currentFriend);
				currentFriend = null;
			}
			else if (currentData != null) {
				if (localName.equals(kGamertagElementName)) {
					currentFriend.gamertag = currentData;
				}
				else if (localName.equals(kOnlineStatusElementName)) {
					String onlineStatus;
					// Only "0" counts as offline; any other code, even one not listed, is counted
					// as online. For codes 0, 4097, 69633 and 12345 the labels are Offline,
					// Online, Away and Online, and friendsOnlineCount ends at 3.
					if (currentData.equals(kStatusOffline)) {
						onlineStatus = "Offline";
					}
					else if (currentData.equals(kStatusOnline)) {
						onlineStatus = "Online";
						friendsOnlineCount++;
					}
					else if (currentData.equals(kStatusAway)) {
						onlineStatus = "Away";
						friendsOnlineCount++;
					}
					else if (currentData.equals(kStatusBusy)) {
						onlineStatus = "Busy";
						friendsOnlineCount++;
					}
					else {
						onlineStatus = "Online";
						friendsOnlineCount++;
					}
					currentFriend.onlineStatus = onlineStatus;
				}
				else if (localName.equals(kCurrentGameElementName)) {
					currentFriend.currentGame = currentData;
				}
				else if (localName.equals(kRichPresenceElementName)) {
					currentFriend.richPresence = currentData;
				}
			}
		}
		
		// Cleared after every end tag, unlike in the news handlers, so no text carries into the
		// next element.
		currentData = null;
		collectingData = false;
	}
	
	@Override
	public void endDocument() throws SAXException {
		TorrinoLog.debug(TAG, "endDocument");
		
		// A non-zero response status leaves the cache and the stored count untouched.
		if (friends != null && responseStatus == 0) {
			XboxLiveFriend[] friendsArray = new XboxLiveFriend[friends.size()];
			friends.toArray(friendsArray);
			appCache.addFriends( "friends:" + userData.getUserID(), friendsArray );
			appCache.add("friendsMap:" + userData.getUserID(), createFriendsMap(friendsArray));
			// This commit can change XboxLiveFriendsOnlineCount, which makes UserData broadcast a
			// widget update.
			userData.setFriendsOnlineCount(friendsOnlineCount);
		}
		
		super.endDocument();
	}
	
	protected HashMap<String, XboxLiveFriend> createFriendsMap(XboxLiveFriend[] friendsArray) {
		HashMap<String, XboxLiveFriend> friendsMap = new HashMap<String, XboxLiveFriend>();

		for (XboxLiveFriend friend: friendsArray) {
			// A repeated gamertag keeps the last friend. A friend with no gamertag is stored under
			// the null key, which HashMap allows.
			friendsMap.put(friend.gamertag, friend);
		}

		return friendsMap;		
	}
}
