package com.valdelor.bungiemobile.data.datamodel;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

import org.joda.time.DateTime;
import org.json.JSONException;

import java.io.Serializable;

/**
 * A news entry of the older screens' news feeds (the site's news articles, tweets, videos), and
 * the link to a news article's mobile page.
 */
public class NewsItem implements Serializable {
    public enum FeedType {
        Invalid,
        Torrino,
        Twitter,
        YouTube
    }

    public final FeedType newsSource;
    public String id;
    public String title;
    public String subTitle;
    public DateTime datePosted;
    public String linkToPost;

    public NewsItem(FeedType newsSource) {
        this.newsSource = newsSource;
    }

    /**
     * A news article of the site: its title and subtitle properties, its date, and its mobile page.
     */
    public static NewsItem fromContentItem(Context context, BnetContentItemPublicContract contentItem) throws JSONException {
        NewsItem newsItem = new NewsItem(FeedType.Torrino);
        newsItem.id = contentItem.contentId;
        newsItem.title = contentItem.properties.getString("Title");
        newsItem.subTitle = contentItem.properties.optString("Subtitle");
        newsItem.datePosted = contentItem.creationDate;
        newsItem.linkToPost = constructTorrinoMobileNewsLink(context, contentItem.contentId).toString();
        return newsItem;
    }

    /**
     * Builds <base>/Mobi/<locale>/About/News?id=<identifier>. appendQueryParameter encodes the
     * identifier, so pass it unencoded.
     */
    public static Uri constructTorrinoMobileNewsLink(Context context, String identifier) {
        Uri.Builder builder = Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon();

        builder.appendPath("Mobi");
        builder.appendPath(TorrinoNetSettings.getLocaleString());
        builder.appendPath("About");
        builder.appendPath("News");
        builder.appendQueryParameter("id", identifier);

        return builder.build();
    }
}
