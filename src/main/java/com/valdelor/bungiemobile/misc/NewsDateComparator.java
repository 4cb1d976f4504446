/*
 * Orders NewsItem objects by datePosted, newest first unless ascending is set, which is how
 * NewsFetcher sorts each feed before caching it.
 */
package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.data.datamodel.NewsItem;

import java.io.Serializable;
import java.util.Comparator;

public class NewsDateComparator implements Serializable, Comparator<NewsItem>{
	private static final long serialVersionUID = -2296237230191035537L;
	boolean ascending = false;
	@Override
	public int compare(NewsItem news1, NewsItem news2) {
		// Swapping the arguments reverses the natural date order, so later dates sort first.
		if (ascending)
			return news1.datePosted.compareTo(news2.datePosted);
		else
			return news2.datePosted.compareTo(news1.datePosted);
	}
}
