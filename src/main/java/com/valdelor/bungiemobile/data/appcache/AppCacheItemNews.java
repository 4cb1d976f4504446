/*
 * Holds a list of news items in the app cache. It narrows the base class's stored object to that
 * list, and drops the list once the item has expired unless the caller asks to override expiry.
 */
package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.data.datamodel.NewsItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A cache item that contains News Items
 */
public class AppCacheItemNews extends AppCacheItem implements Serializable {
    private static final String TAG = "AppCacheItemNews";
    private static final long serialVersionUID = 3843313000307289428L;

    public AppCacheItemNews(String key, ArrayList<NewsItem> obj, int lifeTimeSeconds, Context context) {
        super(key, obj, lifeTimeSeconds, context);
    }

    @Override
    public ArrayList<NewsItem> getObject(boolean overrideExpire, Context context) {
        Log.d(TAG, "getObject");
        ArrayList<NewsItem> newsObject = (ArrayList<NewsItem>)super.getObject(overrideExpire, context);
        if (newsObject != null) {
            // The list is kept when overrideExpire is true or the expiry time inherited from the
            // base class is still in the future; otherwise it is replaced with null.
            if (overrideExpire || m_dateExpired.isAfterNow()) {
                Log.d(TAG, "not expired, class = " + newsObject.getClass());
            } else {
                Log.d(TAG, "newsObject is expired");
                newsObject = null;
            }
        } else {
            Log.d(TAG, "newsObject is null");
        }

        return newsObject;
    }

}
