/*
 * Hosts the news list and, on layouts with a second content frame, an article pane beside it. The
 * starting filter arrives as an intent extra, is read in parseExtras and handed to a
 * NewsListFilterFragment built in createContentFragment, falling back to ALL when absent. The list
 * fragment calls back through NewsListFragment.AttachListener: a tapped article opens as an
 * external web page, and the first loaded item fills the article pane when that frame exists.
 */
package com.valdelor.bungiemobile.experiences.news.newslist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.news.NewsData;
import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.valdelor.bungiemobile.experiences.news.newsarticle.NewsArticleFragment;
import com.valdelor.bungiemobile.experiences.news.newslist.fragments.NewsListFilterFragment;
import com.valdelor.bungiemobile.experiences.news.newslist.fragments.NewsListFragment;
import com.valdelor.bungiemobile.utilities.ExternalWebUtil;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;

public class NewsListActivity extends TorrinoActivity implements NewsListFragment.AttachListener {
    /**
     * Intent key for the starting NewsFilter, built from the package so it stays distinct from
     * other activities' extras.
     */
    public static final String EXTRA_INITIAL_FILTER   = NewsListActivity.class.getPackage() + ".EXTRA_INITIAL_FILTER";

    public NewsListActivity() {

    }

    /**
     * Launches the list with the given filter stored as a serializable extra; a null filter ends
     * up as NewsFilter.ALL in createContentFragment.
     */
    public static void startActivity(Context context, NewsFilter filter) {
        final Intent i = new Intent(context, NewsListActivity.class);
        i.putExtra(EXTRA_INITIAL_FILTER, filter);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Layouts without the optional frame return null here, so the activity runs as a single
        // list pane.
        if (findViewById(R.id.content_frame_optional) != null) {
            // Hide the details frame if the layout has one
            findViewById(R.id.content_frame_optional).setVisibility(View.GONE);
        }
    }

    /**
     * Set by parseExtras and read by createContentFragment, so parseExtras has to run first.
     */
    private NewsFilter              m_initialFilter;

    @Override
    protected void parseExtras(Bundle extras) {
        m_initialFilter = (NewsFilter)extras.getSerializable(EXTRA_INITIAL_FILTER);
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return NewsListFilterFragment.newInstance(m_initialFilter != null ? m_initialFilter : NewsFilter.ALL);
    }

    @Override
    protected boolean refreshAvailable() { return false; }

    @Override
    protected boolean requiresAuth() { return false; }

    @Override
    public void onNewsListArticleSelected(NewsData newsData) {
        // Items missing a content id or a hyperlink are ignored: no analytics event is logged and
        // no page opens.
        if (newsData.m_contentId == null) {
            return;
        } else  if (newsData.m_hyperlink == null) {
            return;
        }

        BnetApp.get(this).analytics().logEvent(
                AnalyticsEvent.ViewNewsContent,
                Pair.create(AnalyticsParameter.ContentId, newsData.m_contentId));

        // Resolves the article hyperlink to a full URL before the query parameter is added.
        final String url = TorrinoNetSettings.getFinalUrl(newsData.m_hyperlink, this);

        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // Adds hidenav=true to the page address; the unmodified URL is passed alongside it as the
        // last argument.
        uriBuilder.appendQueryParameter("hidenav", "true");
        ExternalWebUtil.showExternalWebPage(this, uriBuilder.build(), url);
    }

    @Override
    public void onFirstNewsItem(NewsData newsItem) {
        // The article pane is filled only on layouts that have the optional frame, and only once
        // isReady() allows a fragment transaction; otherwise the first item is ignored.
        if (findViewById(R.id.content_frame_optional) != null) {
            if (!isReady()) {
                return;
            }
            setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS",
                               NewsArticleFragment.newInstance(this, newsItem.m_contentItem, false));
        }
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.activity_master_detail;
    }
}
