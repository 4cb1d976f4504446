/*
 * A serializable record of one friend, filled by XboxLiveFriendsParseHandler; onlineStatus holds
 * that handler's word label.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;

public class XboxLiveFriend implements Serializable {
	private static final long serialVersionUID = 5142601403677596067L;
	public String gamertag;
	public String onlineStatus;
	public String currentGame;
	public String richPresence;
}
