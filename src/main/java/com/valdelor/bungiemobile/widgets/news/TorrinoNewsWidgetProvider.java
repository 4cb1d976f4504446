/*
 * Drives the news widgets. onUpdate binds every widget's list to NewsWidgetService, wires the
 * refresh button, the title and the row clicks, and shows either a progress bar or the refresh
 * button. A news fetch starts in two ways: from onUpdate when both news caches are empty and the
 * last attempt is more than five seconds old, or from onReceive when the refresh broadcast arrives
 * and internet is reachable. When a fetch completes or fails, WidgetNewsListener clears the
 * loading flag, records the attempt time and redraws every widget. On success it also marks the
 * lists' data as changed, so each factory reloads from the cache.
 */
package com.valdelor.bungiemobile.widgets.news;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.HomeActivityProvider;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities.Keys;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.misc.NewsFetcher;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of App Widget functionality.
 */
@TargetApi(11)
public class TorrinoNewsWidgetProvider extends AppWidgetProvider {
    private final static String TAG = TorrinoNewsWidgetProvider.class.getSimpleName();

    /**
     * This is set to true when a fetch starts and back to false when the listener reports
     * completion or failure. onUpdate reads it to choose between the progress bar and the refresh
     * button.
     */
    private boolean m_loading;
    /**
     * Holds the time of the last finished fetch attempt. okToUpdate loads it lazily from UserData,
     * and each listener callback replaces it.
     */
    private Date m_lastAttempt;

    /**
     * The cool-down is 5 s, or 5000 ms, between automatic fetches from onUpdate. The refresh
     * broadcast in onReceive does not check it.
     */
    private static final long ATTEMPT_COOL_DOWN = TimeUnit.SECONDS.toMillis(5);

    private class WidgetNewsListener implements NewsFetcher.NewsListener {
        private final Context m_context;
        private final AppWidgetManager m_appWidgetManager;
        private final ComponentName m_widgetComponent;

        public WidgetNewsListener(Context context) {
            m_context = context;
            m_appWidgetManager = AppWidgetManager.getInstance(context);
            m_widgetComponent = new ComponentName(context.getPackageName(), TorrinoNewsWidgetProvider.class.getName());
        }

        @Override
        public void onNewsLoadComplete(Keys.NewsType type) {
            m_loading = false;
            // Marking the list views as changed makes each factory's onDataSetChanged run, which
            // rereads the cache that now holds the fetched news.
            int ids[] = m_appWidgetManager.getAppWidgetIds(m_widgetComponent);
            m_appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.widget_listView_news);
            m_lastAttempt = UserData.setLastNewsAttempt(m_context);
            TorrinoNewsWidgetProvider.this.updateAllWidgets(m_context);
        }

        @Override
        public void onNewsLoadFailed(Keys.NewsType type) {
            m_loading = false;
            Log.i(TAG, "News widget failed to load");
            // A failure also stamps the attempt time, so onUpdate waits out the cool-down before
            // fetching on its own again. No data-changed notice is sent on this path.
            m_lastAttempt = UserData.setLastNewsAttempt(m_context);
            TorrinoNewsWidgetProvider.this.updateAllWidgets(m_context);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // Draws every existing instance of this widget, then asks their lists to reload from the
        // cache.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent = new ComponentName(context.getPackageName(), TorrinoNewsWidgetProvider.class.getName());

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
        onUpdate(context, appWidgetManager, appWidgetIds);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_listView_news);
    }

    private boolean okToUpdate(Context context) {
        if(m_lastAttempt == null) {
            // Only the first call on a provider instance reads the stored time; after that the
            // listener callbacks keep it current.
            m_lastAttempt = UserData.getLastNewsAttempt(context);
        }
        Date now = new Date();
        // Example: with the last attempt at 10,000 ms and now at 14,000 ms, the limit is 9,000,
        // and 10,000 < 9,000 fails, so no fetch starts. At now = 15,001 the limit is 10,001, so
        // the fetch may start. At exactly 5,000 ms apart, the fetch is still refused.
        long attemptLimit = now.getTime() - ATTEMPT_COOL_DOWN;
        return m_lastAttempt.getTime() < attemptLimit;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array skips all drawing and fetching but still reaches super.onUpdate.
        if(appWidgetIds.length > 0) {
            //Before we update we should see if we need to get news..
            //for now let's try doing it in this process
            if (!hasNewsCached() && okToUpdate(context)) {
                // The flag is set before loadAllNews so that the widgets drawn in the loop below
                // show the progress bar.
                m_loading = true;
                final NewsFetcher newsFetcher = new NewsFetcher(context, new WidgetNewsListener(context));
                newsFetcher.loadAllNews(context);
            }

            for (int appWidgetId : appWidgetIds) {
                Intent svcIntent = new Intent(context, NewsWidgetService.class);
                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Putting the intent's own URI form into its data makes each widget's service
                // intent distinct, because extras alone do not tell intents apart when the system
                // compares them.
                svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_news);

                remoteViews.setRemoteAdapter(R.id.widget_listView_news, svcIntent);
                // Set the empty view to be displayed if the collection is empty.  It must be a sibling
                // view of the collection view.
                remoteViews.setEmptyView(R.id.widget_listView_news, R.id.widget_list_empty);

                //when refresh is clicked we want to force reload of the news and subsequently the widgets
                Intent requestintent = new Intent("com.valdelor.bungiemobile.misc.ACTION_REQUEST_NEWS_UPDATE");
                // Using the widget id as the request code gives each widget its own PendingIntent
                // for the same broadcast action, which onReceive answers by starting a fetch.
                PendingIntent pendingRequest = PendingIntent.getBroadcast(context, appWidgetId, requestintent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.widget_layout_news_refresh_button, pendingRequest);

                //set up intent to handle non-item clicks
                Intent mainIntent = new Intent(context, HomeActivityProvider.getHomeActivity());
                // The widget id is appended as the last path segment of the data URI.
                mainIntent.setData(Uri.withAppendedPath(Uri.parse("1://widget/id/"), String.valueOf(appWidgetId)));
                //make the action unique so each pending intent is distinct
                mainIntent.setAction(Long.toString(System.currentTimeMillis()) + Math.random());
                // Request code 0 is shared by every widget, but the distinct action set above
                // keeps this PendingIntent from replacing those of other widgets or earlier draws.
                PendingIntent mainPending = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.widget_layout_news_title, mainPending);

                //Now handle individual item clicks
                //barebones intent
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                // This is only a template; each row's fill-in intent from NewsWidgetService
                // supplies the post URI.
                PendingIntent perItemClickPending = PendingIntent.getActivity(context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setPendingIntentTemplate(R.id.widget_listView_news, perItemClickPending);

                // The choice is made on every draw from m_loading, so the redraw that follows a
                // finished fetch swaps the progress bar back for the refresh button.
                if(m_loading) {
                    showLoading(remoteViews);
                } else {
                    hideLoading(remoteViews);
                }
                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Only the torrino and twitter caches are counted; a fetch starts only when both are empty.
     */
    private boolean hasNewsCached() {
        int torrinoItems = numNewsItems(Keys.NewsType.torrino);
        int totalItems = torrinoItems + numNewsItems(Keys.NewsType.twitter);
        return totalItems > 0;
    }

    /**
     * A missing cache entry or a null list counts as zero items.
     */
    private int numNewsItems(Keys.NewsType newsType) {
        int cnt = 0;
        ICacheItem<List<NewsItem>> cacheItem = BnetApp.dataCache().getObject(Keys.getNewsKey(newsType));
        if(cacheItem != null && cacheItem.getObject() != null) {
            List<NewsItem> news = cacheItem.getObject();
            cnt = news.size();
        }
        return cnt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The news-updated broadcast only redraws the widgets; it does not start a fetch.
        if("com.valdelor.bungiemobile.misc.ACTION_NEWS_UPDATE".equals(action) && context != null) {
            updateAllWidgets(context);

        } else if("com.valdelor.bungiemobile.misc.ACTION_REQUEST_NEWS_UPDATE".equals(action) && TorrinoNetSettings.canAccessInternet(context)) {
            // A refresh request fetches regardless of cached news or the cool-down, provided
            // internet is reachable. It then redraws at once so the progress bar appears.
            m_loading = true;
            final NewsFetcher newsFetcher = new NewsFetcher(context, new WidgetNewsListener(context));
            newsFetcher.loadAllNews(context);
            updateAllWidgets(context);
        }

        // Every broadcast is also passed to the superclass, which routes the standard widget
        // actions to onUpdate and onEnabled.
        super.onReceive(context, intent);
    }

    private void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent = new ComponentName(context.getPackageName(), TorrinoNewsWidgetProvider.class.getName());
        // The ids are looked up again on each call, so widgets added or removed since the last
        // draw are covered. When none remain, onUpdate is skipped.
        int[] newWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
        if(newWidgetIds.length > 0) {
            onUpdate(context, appWidgetManager, newWidgetIds);
        }
    }

    /**
     * The progress bar and the refresh button swap visibility, so after either helper runs exactly
     * one of them is shown.
     */
    private void showLoading(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_news_progress_bar, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_layout_news_refresh_button, View.GONE);
    }

    private void hideLoading(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_layout_news_refresh_button, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_news_progress_bar, View.GONE);
    }
}
