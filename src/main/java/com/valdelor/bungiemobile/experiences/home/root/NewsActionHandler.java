/*
 * Turns home-screen news actions into navigation for the hosting activity held by the base
 * handler. A tapped item opens its hyperlink in an external viewer when it is a Link with a
 * non-empty URL; otherwise its content item is shown as a full activity on phones and as a dialog
 * fragment elsewhere. The view-more action opens the news list for a filter. The global-alert
 * action shows the Help section, switching fragments in place when the host is a RootActivity and
 * launching RootActivity otherwise.
 */
package com.valdelor.bungiemobile.experiences.home.root;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleActivity;
import com.valdelor.bungiemobile.experiences.newsarticle.NewsArticleFragment;
import com.valdelor.bungiemobile.experiences.newslist.NewsListActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contentitems.BnetContentItemType;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import org.apache.commons.lang3.StringUtils;

public class NewsActionHandler extends RootActionHandler {

    private static final String TAG = NewsActionHandler.class.getSimpleName();

    /**
     * Tag under which the article dialog is added to the fragment manager, so the dialog can be
     * looked up by it later.
     */
    private static final String NEWS_ARTICLE_TAG = "NEWS_ARTICLE"; //< fragment tag

    public NewsActionHandler(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Called when a news item is clicked; depending on the type of item clicked the article will launch in NewsArticleActivity,
     * NewsArticleFragment or a web browser (using the hyperlink)
     */
    public void onClickNewsItem(Context context, NewsData item) {

        // Records whether the link path opened something; a Link item with an empty hyperlink
        // stays unhandled and is shown as an article instead.
        boolean handled = false;

        // if we have a link then start the intent for the link
        if (item.m_contentType == BnetContentItemType.Link) {
            String urlString = item.m_hyperlink;
            if (!StringUtils.isEmpty(urlString)) {
                // The link goes through the settings helper before parsing, so the Uri is built
                // from the final URL that helper returns rather than the raw hyperlink.
                urlString = TorrinoNetSettings.getFinalUrl(urlString, context);
                Uri url = Uri.parse(urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                context.startActivity(intent);
                handled = true;
            }
        }

        // show the news item
        if (!handled) {
            if (Utilities.isPhone()) {
                NewsArticleActivity.startActivity(m_activity, item.m_contentItem);
            } else {
                NewsArticleFragment fragment = NewsArticleFragment.newInstance(m_activity, item.m_contentItem);
                // newInstance can return null; in that case nothing is shown and only an error is
                // logged.
                if (fragment != null) {
                    fragment.showAsDialog(m_activity.getSupportFragmentManager(), NEWS_ARTICLE_TAG);
                } else {
                    Log.e(TAG, "Failed to get NewsArticleFragment");
                }
            }
        }
    }

    public void onClickViewMore(NewsFilter filter) {
        NewsListActivity.startActivity(m_activity, filter);
    }

    public void onGlobalAlert() {
        if (m_activity instanceof RootActivity) {
            RootActivity activity = (RootActivity) m_activity;
            activity.changeFragment(NavigationItem.Help, activity.getCurrentCharacterId(), null);
        } else {
            // Go back to the root and open help
            final Intent intent = new Intent(m_activity, RootActivity.class);
            // Help travels in the navigation extra for RootActivity to read when it starts.
            intent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Help);
            m_activity.startActivity(intent);
        }
    }
}
