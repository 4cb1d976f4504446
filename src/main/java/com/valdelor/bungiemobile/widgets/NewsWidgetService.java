/*
 * Fills a news list widget with rows built from cached news. The service gives each widget its own
 * factory, keyed by the widget id carried on the service intent. That factory reads the torrino,
 * twitter and youtube news lists from the app's data cache when it is created and again whenever
 * the host reports a data change. It then sorts them with a date comparator and turns each item
 * into a RemoteViews row. The factory's list is the only state shared between the refresh step and
 * the row-building calls, so rows reflect the most recent refresh.
 */
package com.valdelor.bungiemobile.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.UriLauncher;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.misc.NewsDateComparator;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(11)
public class NewsWidgetService extends RemoteViewsService {

    /**
     * Widget options, and with them the host category, can only be read from API 17
     * (JELLY_BEAN_MR1); on older devices every widget is treated as a home-screen widget.
     */
    private static final boolean IS_JELLY_BEAN_OR_LATER =Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        final Bundle extras = intent.getExtras();
        // The provider puts this extra on the service intent; Bundle.getInt yields 0 if it is
        // absent.
        final int widgetId=extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
        return new NewsRemoteViewsFactory(this,widgetId);
    }

    /**
     * Holds one widget's news list between the host's calls: onCreate and onDataSetChanged rebuild
     * the list, while getCount and getViewAt read it.
     */
    private static class NewsRemoteViewsFactory implements RemoteViewsFactory {

        private final Context m_context;
        private final List<NewsItem> m_newsItems;
        private final int m_widgetId;
        private final String m_packageName;
        /**
         * Both layout flags are final, so a factory keeps the device type and host category it saw
         * when it was constructed.
         */
        private final boolean m_isTablet;
        private final boolean m_isKeyguard;

        @SuppressLint("NewApi")
        public NewsRemoteViewsFactory( Context context, int widgId ) {
            m_context=context;
            m_newsItems=new ArrayList<NewsItem>();
            m_widgetId=widgId;
            m_packageName=context.getPackageName();
            m_isTablet=(Utilities.getDeviceType()==BnetClientDeviceType.AndroidTablet)?true:false;
            if( IS_JELLY_BEAN_OR_LATER ) {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // A missing category reads as -1, which matches no category, so such a widget
                // counts as non-keyguard.
                int category = appWidgetManager.getAppWidgetOptions(m_widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
                m_isKeyguard=category==AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD?true:false;
            }
            else {
                m_isKeyguard=false;
            }
        }

        @Override
        public int getCount() {
            return m_newsItems.size();
        }

        @Override public long getItemId(int pos) { return 0; }

        @Override public RemoteViews getLoadingView() { return null; }

        @Override
        public RemoteViews getViewAt(int pos) {
            RemoteViews rv=null;
            // Positions at or beyond the list size yield a null view rather than throwing.
            if( pos<m_newsItems.size()  ) {
                // Only phone lock screens get the compact keyguard row; tablets keep the regular
                // row even on the lock screen.
                if( m_isKeyguard && !m_isTablet ) {
                    rv = new RemoteViews(m_packageName, R.layout.news_fragment_list_item_keyguard);
                }
                else {
                    rv = new RemoteViews(m_packageName, R.layout.destiny_news_fragment_list_item);
                }

                final NewsItem item=m_newsItems.get(pos);
                // Picks the icon by feed; an item of any other feed type keeps the layout's
                // default icon.
                if(item.newsSource== NewsItem.FeedType.Torrino) {
                    rv.setImageViewResource(R.id.news_item_icon_imageview, R.drawable.torrino);
                    rv.setTextViewText(R.id.news_item_subtitle_textview,item.subTitle);
                }
                else if(item.newsSource== NewsItem.FeedType.YouTube) {
                    rv.setImageViewResource(R.id.news_item_icon_imageview,R.drawable.officialyoutube);
                    rv.setTextViewText(R.id.news_item_subtitle_textview,"");
                }
                else if(item.newsSource== NewsItem.FeedType.Twitter) {
                    rv.setImageViewResource(R.id.news_item_icon_imageview,R.drawable.icon_twitter);
                    rv.setTextViewText(R.id.news_item_subtitle_textview,"");
                }

                // With no posting date, the date field keeps whatever the layout already holds.
                if( item.datePosted!=null ) {
                    rv.setTextViewText(R.id.news_item_date_textview,  DateFormat.getDateInstance().format(item.datePosted.toDate()));
                }

                final Intent fillInIntent = new Intent();
                // The action is the current time in milliseconds followed by a random double, so
                // no two rows' fill-in intents share an action.
                fillInIntent.setAction(Long.toString(System.currentTimeMillis()) + Math.random());

                // On click, this extra is merged into the provider's pending-intent template,
                // which starts UriLauncher with the post's link.
                fillInIntent.putExtra(UriLauncher.EXTRA_URI_TO_LAUNCH, item.linkToPost );

                rv.setOnClickFillInIntent(R.id.news_item, fillInIntent);

                // Twitter rows on a phone lock screen show the tweet text as the title alone,
                // while elsewhere they show a fixed handle as the title and the tweet text below
                // it. Every other feed sets the subtitle again here, so the empty subtitle set
                // above for YouTube is replaced by item.subTitle.
                if( item.newsSource== NewsItem.FeedType.Twitter ) {
                    if( m_isKeyguard && !m_isTablet ) {
                        rv.setTextViewText(R.id.news_item_title_textview,item.subTitle);
                    }
                    else {
                        rv.setTextViewText(R.id.news_item_title_textview, "@Torrino");
                        rv.setTextViewText(R.id.news_item_subtitle_textview,item.subTitle);
                    }
                }
                else {
                    rv.setTextViewText(R.id.news_item_title_textview,item.title);
                    rv.setTextViewText(R.id.news_item_subtitle_textview,item.subTitle);
                }

            }
            return( rv );
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are reported as unstable, which matches getItemId returning 0 for every row.
            return false;
        }

        @Override
        public void onCreate() {
            // The first fill happens here, before the host asks for any row.
            updateData();
        }

        @Override
        public void onDataSetChanged() {
            // Runs when the provider calls notifyAppWidgetViewDataChanged after a fetch, so the
            // rows are reread from the cache.
            updateData();
        }

        /**
         * Rebuilds the list in place, because getCount and getViewAt read the same list object. An
         * empty cache leaves the list empty, and the widget then shows its empty view.
         */
        private void updateData() {
            // Logs the count from the previous refresh, since the list has not been cleared yet.
            Log.i("NewsWidget", "updateData: " + m_newsItems.size());
            // Start out by clearing the old news
            m_newsItems.clear();

            // go through the cache looking for all news items
            final DataCache dataCache = BnetApp.dataCache();

            // Feeds are gathered as torrino, then twitter, then youtube, and the sort below decides
            // the final order. A feed that is missing or has null contents adds nothing.
            ICacheItem<List<NewsItem>> cacheItem = dataCache.getObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.torrino));
            if( cacheItem!=null && cacheItem.getObject()!=null  ) {
                m_newsItems.addAll(cacheItem.getObject());
            }

            cacheItem = dataCache.getObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.twitter));
            if( cacheItem!=null && cacheItem.getObject()!=null  ) {
                m_newsItems.addAll(cacheItem.getObject());
            }

            cacheItem = dataCache.getObject(DataCacheUtilities.Keys.getNewsKey(DataCacheUtilities.Keys.NewsType.youtube));
            if( cacheItem!=null && cacheItem.getObject()!=null  ) {
                m_newsItems.addAll(cacheItem.getObject());
            }

            // Sort the news items
            if( m_newsItems.size()>0 ) {
                // The final order is whatever NewsDateComparator defines; the sort is skipped when
                // all three feeds are empty.
                Collections.sort(m_newsItems, new NewsDateComparator());
            }
        }

        @Override public void onDestroy() { }

    }
}
