/*
 * Serializable record of one news entry: title, subtitle, posting date, link, and which of three
 * feed sources it came from.
 */
package com.valdelor.bungiemobile;

import java.io.Serializable;
import java.util.Date;

public class NewsItem implements Serializable {

	private static final long serialVersionUID = 6235760502271469650L;

	public enum NewsFeedType {
		kNewsFeedTypeTwitter,
		kNewsFeedTypeTorrino,
		kNewsFeedTypeYouTube
	}
	
	public String title;
	public String subTitle;
	public Date datePosted;
	public String linkToPost;
	
	public NewsFeedType newsSource;
}
