/*
 * Turns taps from news rows, media cells and the two home buttons into Activity launches on the
 * activity held by RootActionHandler as m_activity. Each callback builds one Intent and starts it
 * at once, and nothing is kept between calls. A news item either opens NewsArticleActivity with a
 * URL and content id, or goes to ACTION_VIEW. A media item either opens its path, or is handed
 * whole to ImageGalleryActivity. Each button formats a localized path resource and resolves it
 * against the TorrinoNetSettings base URL.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.root;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.experiences.common.base.WebviewActivity;
import com.valdelor.bungiemobile.experiences.destinyannounce.ImageGalleryActivity;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.DestinyAnnounceHomeClickListener;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.DestinyMediaItemClickListener;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.DestinyNewsClickListener;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.misc.NewsFetcher;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class DestinyActionHandler extends RootActionHandler implements
        DestinyNewsClickListener, DestinyMediaItemClickListener, DestinyAnnounceHomeClickListener{

    /**
     * The activity goes to RootActionHandler and comes back as m_activity, which every method
     * below uses as both the Intent context and the launcher.
     */
    public DestinyActionHandler(Activity activity) {
        super(activity);
    }

    /**
     * newsType must not be null because equals is called on it. linkToPost must not be null
     * either, since it is trimmed in both branches.
     */
    @Override
    public void onNewsItemClicked(NewsItem newsItem, NewsFetcher.NewsType newsType) {
        // Only TORRINO items open in the in-app article screen. Every other type goes to whatever
        // app handles ACTION_VIEW for the link.
        if (newsType.equals(NewsFetcher.NewsType.TORRINO)) {
            Intent newsIntent = new Intent(m_activity, NewsArticleActivity.class);
            // TORRINO links go through createNewsUri, and the article screen also gets the item's
            // content id.
            newsIntent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, Utilities.createNewsUri(newsItem.linkToPost.trim()).toString());
            newsIntent.putExtra(WebviewActivity.EXTRA_CAPTURE_BACK, false);
            newsIntent.putExtra(NewsArticleActivity.EXTRA_CONTENT_ID, newsItem.id);
            m_activity.startActivity(newsIntent);
        } else {
            // Non-TORRINO links are parsed as they are, without createNewsUri.
            Uri uri = Uri.parse(newsItem.linkToPost.trim());
            // If no installed app handles ACTION_VIEW for this uri, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            m_activity.startActivity(intent);
        }
    }

    @Override
    public void onDestinyMediaItemClicked(MediaItem mediaItem) {
        // The choice rests only on m_path. A non-null path is parsed and viewed as is. A null path
        // sends the whole MediaItem to ImageGalleryActivity as the EXTRA_MEDIA_SET extra.
        if (mediaItem.m_path != null) {
            m_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mediaItem.m_path)));
        } else {
            Intent intent = new Intent(m_activity, ImageGalleryActivity.class);
            intent.putExtra(ImageGalleryActivity.EXTRA_MEDIA_SET, mediaItem);
            m_activity.startActivity(intent);
        }
    }

    @Override
    public void onLearnMoreButtonPressed() {
        // The redirect path string is formatted with the current locale string, then resolved
        // against the base URL from TorrinoNetSettings.
        Uri trailerURL = Uri.parse(
                TorrinoNetSettings.getUrlFromBase(m_activity.getString(R.string.LearnMoreRedirectPath, TorrinoNetSettings.getLocaleString())
                        , m_activity));
        // The launch is skipped only when trailerURL is null. Otherwise the parsed URL goes
        // straight to whatever app handles ACTION_VIEW.
        if (trailerURL != null) {
            m_activity.startActivity(new Intent(Intent.ACTION_VIEW, trailerURL));
        }
    }

    /**
     * Mirrors onLearnMoreButtonPressed step for step. The only difference is that the
     * PreOrderRedirectPath resource is the format string that receives the locale.
     */
    @Override
    public void onPreOrderButtonPressed() {
        Uri preorderURL = Uri.parse(
                TorrinoNetSettings.getUrlFromBase(m_activity.getString(R.string.PreOrderRedirectPath, TorrinoNetSettings.getLocaleString())
                        , m_activity));
        if (preorderURL != null) {
            m_activity.startActivity(new Intent(Intent.ACTION_VIEW, preorderURL));
        }
    }
}
