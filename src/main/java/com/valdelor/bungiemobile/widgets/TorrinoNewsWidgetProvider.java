/*
 * Drives the news list widget: it lays out each widget instance, binds its list to
 * NewsWidgetService, and starts a network fetch when needed. A fetch starts from onUpdate when all
 * three cached feeds are empty and the last attempt is more than five seconds old. It also starts
 * from onReceive when the refresh broadcast arrives and the device can reach the internet. While
 * m_loading is set, redrawn widgets show the loading view in place of the refresh button.
 * WidgetNewsListener clears that flag when a feed finishes or fails, records the attempt time and
 * redraws every widget, and after a success it also has the list reload from the cache.
 */
package com.valdelor.bungiemobile.widgets;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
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
import com.valdelor.bungiemobile.UriLauncher;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.misc.NewsFetcher;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

@TargetApi(11)
public class TorrinoNewsWidgetProvider extends AppWidgetProvider {

    private static final String TAG = TorrinoNewsWidgetProvider.class.getSimpleName();
    private static final boolean IS_ICECREAM_SANDWICH_OR_LATER =Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    private static final boolean IS_JELLY_BEAN_OR_LATER=Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    /**
     * Equals 5,000 ms between fetch attempts started from onUpdate.
     */
    private static final long ATTEMPT_COOL_DOWN= TimeUnit.SECONDS.toMillis(5);

    /**
     * Set when a fetch starts and cleared by the listener; onUpdate reads it to draw every widget
     * in either the loading or the idle state.
     */
    private boolean m_loading;
    /**
     * Loaded lazily from UserData on the first check, then replaced by the time each listener
     * callback stores.
     */
    private Date m_lastAttempt;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // get the widget manager
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent = new ComponentName(context.getPackageName(), TorrinoNewsWidgetProvider.class.getName());
        // Gets all of this provider's widget ids, so the first widget placed also redraws any
        // others.
        int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);

        // trigger the onUpdate call
        onUpdate(context, appWidgetManager, widgetIds);

        // request the data for the widget
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.listView);
    }

    /**
     * Compares the last attempt with now minus the cool-down. With an attempt 3 s ago, 3,000 ms
     * before now is not earlier than 5,000 ms before now, so this returns false; with an attempt 8
     * s ago, it returns true.
     */
    private boolean okToUpdate(Context context ) {

        if( m_lastAttempt == null ) {
            m_lastAttempt=UserData.getLastNewsAttempt(context);
        }

        Date now=new Date();
        long minivalToShowProgress = now.getTime()-ATTEMPT_COOL_DOWN;
        boolean okToUpdate=m_lastAttempt.getTime()<minivalToShowProgress;
        return okToUpdate;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {

        // Fetches only when nothing is cached and the cool-down has passed. m_loading is set
        // before the loop below, so the widgets drawn in this same call already show the loading
        // view.
        if( !hasNewsCached() && okToUpdate(context) ) {
            // Start a news fetch.  It will notify us when it is done
            m_loading=true;
            final NewsFetcher newsFetcher=new NewsFetcher(context,new WidgetNewsListener(context));
            newsFetcher.loadAllNews(context);
        }

        boolean isTablet=(Utilities.getDeviceType()==BnetClientDeviceType.AndroidTablet)?true:false;

        // build our RemoteViews to update the widget with
        for (int i = 0; i < appWidgetIds.length; i++) {
            final int appWidgetId = appWidgetIds[i];

            Intent newsWidgetServiceIntent = new Intent(context, NewsWidgetService.class);
            newsWidgetServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Puts the intent's own URI into its data so each widget's service intent compares as
            // distinct; intent equality ignores extras, and without this every widget would share
            // one factory.
            newsWidgetServiceIntent.setData(Uri.parse(newsWidgetServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            boolean isKeyguard=false;

            if( IS_JELLY_BEAN_OR_LATER ) {
                int category = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
                if( category==AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD ) {
                    isKeyguard=true;
                }
            }

            RemoteViews widgetViews=null;
            if( isKeyguard && !isTablet ) {
                widgetViews = new RemoteViews(context.getPackageName(), R.layout.torrino_news_widget_keyguard);
            }
            else {
                widgetViews = new RemoteViews(context.getPackageName(), R.layout.torrino_news_widget);
            }

            // The two-argument setRemoteAdapter needs API 14; older devices use the form that
            // takes the widget id.
            if( IS_ICECREAM_SANDWICH_OR_LATER ) {
                widgetViews.setRemoteAdapter(R.id.listView, newsWidgetServiceIntent);
            }
            else {
                widgetViews.setRemoteAdapter(appWidgetId, R.id.listView, newsWidgetServiceIntent);
            }
            // The host shows emptyView whenever the factory reports zero items.
            widgetViews.setEmptyView(R.id.listView, R.id.emptyView);

            Intent downloadIntent = new Intent("com.valdelor.bungiemobile.misc.ACTION_REQUEST_NEWS_UPDATE");
            // Using the widget id as the request code keeps one distinct PendingIntent per widget.
            // The action is the one onReceive treats as a refresh request.
            PendingIntent downloadPendingIntent=PendingIntent.getBroadcast(context, appWidgetId, downloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            widgetViews.setOnClickPendingIntent(R.id.refreshButton, downloadPendingIntent);

            Intent launchAppIntent=new Intent(context, HomeActivityProvider.getHomeActivity());
            launchAppIntent.setData(Uri.withAppendedPath(Uri.parse("1://widget/id/"), String.valueOf(appWidgetId)));
            // A unique action gives a fresh PendingIntent on each update, even though every widget
            // uses request code 0.
            launchAppIntent.setAction(Long.toString(System.currentTimeMillis()) + Math.random());
            PendingIntent launchAppPendingIntent=PendingIntent.getActivity(context, 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            widgetViews.setOnClickPendingIntent(R.id.app_widget_launch_imagebutton, launchAppPendingIntent);

            if( isKeyguard ) {
                widgetViews.setViewVisibility(R.id.refreshButton,View.GONE);
            }

            Intent viewDetailIntent=new Intent(context, UriLauncher.class);
            viewDetailIntent.setData(Uri.withAppendedPath(Uri.parse("1://widget/id/"), String.valueOf(appWidgetId)));
            viewDetailIntent.setAction(Long.toString(System.currentTimeMillis()) + Math.random());
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from outside an
            // activity context.
            viewDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewDetailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            PendingIntent pendingIntent=PendingIntent.getActivity(context, 0, viewDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Each list row's fill-in intent adds the post URI to this template, so a click on a
            // row starts UriLauncher with that link.
            widgetViews.setPendingIntentTemplate(R.id.listView, pendingIntent);
            if( m_loading ) {
                showLoading(widgetViews);
            }
            else {
                hideLoading(widgetViews);
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Sums the item counts of the three feeds; for example, 0 + 3 + 0 = 3, so news counts as
     * cached if any feed has an item.
     */
    private boolean hasNewsCached() {
        int numItems=0;
        numItems+=numNewsItems(DataCacheUtilities.Keys.NewsType.torrino);
        numItems+=numNewsItems(DataCacheUtilities.Keys.NewsType.twitter);
        numItems+=numNewsItems(DataCacheUtilities.Keys.NewsType.youtube);
        return numItems>0?true:false;
    }

    /**
     * A missing cache entry or a null list counts as zero items.
     */
    private int numNewsItems(DataCacheUtilities.Keys.NewsType newsType) {
        int numNews=0;
        final ICacheItem<List<NewsItem>> cachedItems = BnetApp.dataCache().getObject(DataCacheUtilities.Keys.getNewsKey(newsType));
        if (cachedItems != null && cachedItems.getObject() != null) {
            final List<NewsItem> cachedItemsList = cachedItems.getObject();
            numNews=cachedItemsList.size();
        }
        return numNews;
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {

        final String action = intent.getAction();
        // A finished-news broadcast only redraws the widgets; it does not start a fetch.
        if ("com.valdelor.bungiemobile.misc.ACTION_NEWS_UPDATE".equals(action) && context!=null ) {
            updateAllWidgets(context);
        }
        else if( "com.valdelor.bungiemobile.misc.ACTION_REQUEST_NEWS_UPDATE".equals(action)  ) {
            // Without internet access the request is dropped, and no loading view is shown.
            if( TorrinoNetSettings.canAccessInternet(context)) {
                // This is a custom intent that the refresh button sends
                m_loading=true;
                final NewsFetcher newsFetcher=new NewsFetcher(context,new WidgetNewsListener(context));
                newsFetcher.loadAllNews(context);
                // Redraws at once so the loading view replaces the refresh button while the fetch
                // runs.
                updateAllWidgets(context);
            }
        }
        // The base class dispatches the standard widget broadcasts to onUpdate, onEnabled and the
        // other callbacks.
        super.onReceive(context, intent);
    }

    private void updateAllWidgets(Context context) {
        // Update our news
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final ComponentName widgetComponent = new ComponentName(context.getPackageName(), TorrinoNewsWidgetProvider.class.getName());
        final int[] newWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
        // When no widgets are placed, nothing is redrawn.
        if(newWidgetIds.length > 0) {
            onUpdate(context, appWidgetManager, newWidgetIds);
        }
    }

    private void showLoading(RemoteViews rv) {
        rv.setViewVisibility(R.id.loading_view, View.VISIBLE);
        rv.setViewVisibility(R.id.refreshButton, View.GONE);
    }


    private void hideLoading(RemoteViews rv) {
        rv.setViewVisibility(R.id.refreshButton, View.VISIBLE);
        rv.setViewVisibility(R.id.loading_view, View.GONE);
    }

    /**
     * A non-static inner class, so its writes to m_loading and m_lastAttempt reach the provider
     * instance that started the fetch.
     */
    private class WidgetNewsListener implements NewsFetcher.NewsListener {

        private final Context m_context;
        private final AppWidgetManager m_appWidgetManager;
        private final ComponentName m_widgetComponent;

        public WidgetNewsListener(final Context context ) {

            m_context = context;
            m_appWidgetManager = AppWidgetManager.getInstance(context);
            m_widgetComponent = new ComponentName(context.getPackageName(), TorrinoNewsWidgetProvider.class.getName());

        }

        @Override public void onTopStoriesLoadComplete() { }

        @Override public void onTopStoriedLoadFailed() { }

        @Override
        public void onNewsLoadComplete(DataCacheUtilities.Keys.NewsType newsType) {
            // Clears the loading state for whichever feed type is reported, without checking
            // whether the other feeds are done.
            m_loading=false;
            // Tell the list views to reload their data
            final int[] newWidgetIds = m_appWidgetManager.getAppWidgetIds(m_widgetComponent);
            // Each widget's factory runs onDataSetChanged and rereads the cache.
            m_appWidgetManager.notifyAppWidgetViewDataChanged(newWidgetIds, R.id.listView);
            // Stores the attempt time and keeps the returned value, which restarts the cool-down
            // in okToUpdate.
            m_lastAttempt=UserData.setLastNewsAttempt(m_context);
            updateAllWidgets(m_context);
        }

        @Override
        public void onNewsLoadFailed(DataCacheUtilities.Keys.NewsType newsType) {
            // A failure does not notify a data change, so the list keeps its previous rows; the
            // cool-down still restarts, and the widgets are redrawn without the loading view.
            m_loading=false;
            Log.i(TAG,"");
            m_lastAttempt=UserData.setLastNewsAttempt(m_context);
            updateAllWidgets(m_context);
        }
    }

}
