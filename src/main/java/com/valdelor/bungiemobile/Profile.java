/*
 * Serializable data holder for a user profile. It holds identity and social names, image paths,
 * title, created and last-active dates, a validation status and an unread count defaulting to 0.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;
import java.util.Date;

public class Profile implements Serializable {
    private static final long serialVersionUID = -3021687713673237839L;
    
	public String profileId;
	public String username;
	public String gamertag;
	public String emailAddress;
	public String facebookName;
	public String twitterName;
	public String avatarImagePath;
	public String themeImagePath;
	public String userTitle;
	public Date createdDate;
	public Date lastActive;
	public short validationStatus;
	public int unreadMessages = 0;
}
