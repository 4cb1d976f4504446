/*
 * Supplies the rows of the news list widget: the service passes each widget id to a factory, which
 * reads the cached Torrino and Twitter news lists, merges and sorts them, and builds one
 * RemoteViews row per item. The widget host calls onCreate and onDataSetChanged to refill the
 * factory's list through updateData, then calls getCount and getViewAt to draw rows from that same
 * list. Two facts are fixed when the factory is built: whether the widget sits on the keyguard and
 * whether the device is a tablet. Together they choose the row layout and decide where tweet text
 * is placed.
 */
package com.valdelor.bungiemobile.widgets.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities.Keys;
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

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Bundle extras = intent.getExtras();
        // The widget id comes from the provider's service intent and is used only to read the host
        // options that set m_isKeyguard.
        int widgId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
        return new NewsRemoteViewsFactory(this,  widgId);
    }

    /**
     * Host-category options are read only on API 17 or later; below that, every factory treats its
     * widget as not being on the keyguard.
     */
    private final static boolean IS_JELLY_BEAN_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    private static class NewsRemoteViewsFactory implements RemoteViewsFactory {
        private final Context m_context;
        /**
         * updateData rebuilds this list in place, and getCount and getViewAt read it, so the row
         * count and the row contents always come from the same list.
         */
        private final List<NewsItem> m_newsItems;
        private final int m_widgetId;
        private final String m_packageName;
        private final boolean m_isTablet;
        private final boolean m_isKeyguard;

        @SuppressLint("NewApi")
        public NewsRemoteViewsFactory(Context context, int widgId) {
            m_context = context;
            m_newsItems = new ArrayList<>();
            m_widgetId = widgId;
            m_packageName = context.getPackageName();

            m_isTablet = Utilities.getDeviceType() == BnetClientDeviceType.AndroidTablet;

            //detect whether the widget is hosted on the keyguard
            if(IS_JELLY_BEAN_OR_LATER) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                Bundle options = appWidgetManager.getAppWidgetOptions(m_widgetId);
                // The default of -1 is returned when the option is missing, and it never matches
                // the keyguard category.
                int category = options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
                m_isKeyguard = category == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD;
            } else {
                m_isKeyguard = false;
            }
        }

        @Override public int getCount() {
            return m_newsItems.size();
        }
        /**
         * Every row reports id 0, and hasStableIds below returns false to match.
         */
        @Override public long getItemId(int i) {
            return 0;
        }
        @Override public RemoteViews getLoadingView() {
            //use the default loading view
            return null;
        }

        @Override public RemoteViews getViewAt(int pos) {
            RemoteViews remoteViews = null;
            // Positions at or past the end of the list return null instead of throwing.
            if(pos < m_newsItems.size()) {
                if ((m_isKeyguard && !m_isTablet)) {
                    //compact layout for the keyguard on phones
                    remoteViews = new RemoteViews(m_packageName, R.layout.news_fill_item_min2x1);
                } else {
                    remoteViews = new RemoteViews(m_packageName, R.layout.news_fill_item);
                }
                NewsItem itemData = m_newsItems.get(pos);

                // A feed type other than these three sets no icon here; its title and author are
                // still set further down.
                if(itemData.newsSource == NewsItem.FeedType.Torrino) {
                    remoteViews.setImageViewResource(R.id.news_fill_icon, R.drawable.control_bnet_logo);
                    remoteViews.setTextViewText(R.id.news_fill_author, itemData.subTitle);
                } else if(itemData.newsSource == NewsItem.FeedType.YouTube) {
                    remoteViews.setImageViewResource(R.id.news_fill_icon, R.drawable.control_youtube_logo);
                    remoteViews.setTextViewText(R.id.news_fill_author, "");
                } else if(itemData.newsSource == NewsItem.FeedType.Twitter) {
                    remoteViews.setImageViewResource(R.id.news_fill_icon, R.drawable.control_twitter_logo);
                    remoteViews.setTextViewText(R.id.news_fill_author, "");
                }
                if(itemData.datePosted != null) {
                    // The date uses the default locale's date style. An item with no date leaves
                    // the date view as the layout defines it.
                    remoteViews.setTextViewText(R.id.news_fill_date, DateFormat.getDateInstance().format(itemData.datePosted.toDate()));
                }
                //open the post link when the item is clicked
                final Intent fillInIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemData.linkToPost));
                // Only the row's data URI is set here. The provider installs the ACTION_VIEW
                // template on the list view, and this fill-in intent supplies the post link.
                remoteViews.setOnClickFillInIntent(R.id.widget_layout_news_item_root_layout, fillInIntent);

                // For Twitter items the earlier empty author text is replaced, except on phone
                // keyguard rows, where the tweet goes in the title and the author line stays
                // empty.
                if(itemData.newsSource == NewsItem.FeedType.Twitter) {
                    if (m_isKeyguard && !m_isTablet) {
                        //just twitter text in keyguard
                        remoteViews.setTextViewText(R.id.news_fill_title, itemData.subTitle);
                    } else {
                        //handle as title, tweet text as body
                        remoteViews.setTextViewText(R.id.news_fill_title, "@Torrino");
                        remoteViews.setTextViewText(R.id.news_fill_author, itemData.subTitle);
                    }
                } else {
                    // Torrino, YouTube and any other source show their title and subtitle
                    // directly, so Torrino rows set the same author text twice.
                    remoteViews.setTextViewText(R.id.news_fill_title, itemData.title);
                    remoteViews.setTextViewText(R.id.news_fill_author, itemData.subTitle);
                }
            }
            return remoteViews;
        }
        @Override public int getViewTypeCount() {
            // A factory uses only one of the two row layouts, because m_isKeyguard and m_isTablet
            // never change after construction, so one view type is enough.
            return 1;
        }
        @Override public boolean hasStableIds() {
            return false;
        }

        @Override public void onCreate() {
            // The first fill and every later refresh both go through updateData, so the rows
            // always reflect the cache as it is at that moment.
            updateData();
        }

        @Override public void onDataSetChanged() {
           updateData();
        }

        @Override public void onDestroy() {
            //nothing to do
        }

        private void updateData() {
            // This logs the size left from the previous fill, because the list is cleared further
            // down.
            Log.i("NewsWidget", "updateData: " + m_newsItems.size());
            final DataCache dataCache = BnetApp.dataCache();
            List<NewsItem> newsItems = new ArrayList<>();
            // Torrino items are added first, then Twitter items. A missing cache entry or a null
            // list adds nothing.
            ICacheItem<List<NewsItem>> cacheItem = dataCache.getObject(Keys.getNewsKey(Keys.NewsType.torrino));
            if(cacheItem != null && cacheItem.getObject() != null) {
                newsItems.addAll(cacheItem.getObject());
            }

            cacheItem = dataCache.getObject(Keys.getNewsKey(Keys.NewsType.twitter));
            if(cacheItem != null && cacheItem.getObject() != null) {
                newsItems.addAll(cacheItem.getObject());
            }

            m_newsItems.clear();
            boolean itemFailure = false;
            // Generic types are erased at runtime, so a cached list can hold objects of another
            // class. Each element is checked, and only NewsItem instances are kept.
            for(Object object : newsItems) {
                if(object instanceof NewsItem) {
                    m_newsItems.add((NewsItem) object);
                } else {
                    itemFailure = true;
                }
            }
            //If an item in the CACHED news is serialized incorrectly nuke all cache and start over
            if(itemFailure) {
                //wipe slate
                dataCache.clearCache(m_context);
            }
            // Sorting is skipped when both caches were empty or held no valid items.
            if(m_newsItems.size() > 0) {
                // Torrino and Twitter items are merged into one list whose order comes from
                // NewsDateComparator.
                Collections.sort(m_newsItems, new NewsDateComparator());
            }
        }
    }
}
