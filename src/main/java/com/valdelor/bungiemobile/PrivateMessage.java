/*
 * Serializable data holder for one private message. It holds sender details, read, blocked and
 * truncated flags, the sent date both parsed and as text, and per-sender and unread counts.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;
import java.util.Date;

public class PrivateMessage implements Serializable {
    private static final long serialVersionUID = -2678890972681630711L;
    
	public int messageId;
	public String fromUserId;
	public String fromUserName;
	public String fromUserAvatarUrl;
	public String subject;
	public String body;
	public boolean isBlocked;
	public boolean isRead;
	public boolean isTruncated;
	public Date sentDate;
	public String sentDateString;
	public int messagesFromThisUser;
	public int unreadMessages;
}
