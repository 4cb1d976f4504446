/*
 * Wraps a source observable in a read-through data cache keyed by a string. The cached object is
 * read first. When one is present, it is emitted ahead of the source, and the source follows only
 * if the entry has expired or a fetch is forced. Each emitted item whose hash code differs from
 * the cached object is written back under the same key with the given lifetime.
 */
package com.valdelor.bungiemobile.data;

import android.content.Context;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.datacache.DataCacheUtilities;
import com.valdelor.core.datacache.cacheitems.CacheItem;
import com.valdelor.core.datacache.cacheitems.ICacheItem;

import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.Duration;

import rx.Observable;

public abstract class DataCachedObservable {

    private static final String TAG = DataCachedObservable.class.getSimpleName();

    /**
     * Items saved back get the cache's default lifetime.
     */
    public static <T> Observable<T> create(final Observable<T> source, final boolean forceFetch, final String cacheKey, final Context context) {
        return create(source, forceFetch, cacheKey, DataCacheUtilities.defaultLifetime(), context);
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> create(final Observable<T> source, final boolean forceFetch, final String cacheKey, final Duration itemLifetime,
        final Context context
                                   ) {
        // A missing entry and an entry holding null both yield null, which the next step treats as
        // nothing cached.
        return (Observable<T>) Observable.fromCallable(() -> {
            ICacheItem cacheItem = BnetApp.get(context).dataCache().getObject(cacheKey);
            if (cacheItem == null || cacheItem.getObject() == null) {
                return null;
            }

            return cacheItem.getObject();
        })
            .compose(RxUtils.applyDefaultSchedulers())
            .concatMap(cachedData -> {
                // Starts as the source alone, which is the result when nothing is cached.
                Observable resultObservable = source;

                ICacheItem cacheItem = BnetApp.get(context).dataCache().getObject(cacheKey);

                if (cachedData != null) {
                    // Wrapping the value in a one-element array makes this observable emit it as a
                    // single item and then complete.
                    Observable cachedObservable = Observable.from(ArrayUtils.toArray(cachedData));
                    // If the entry is gone on this second read, it counts as not expired, so the
                    // cached data is returned alone unless forceFetch is set.
                    if ((cacheItem != null && cacheItem.isExpired()) || forceFetch) {
                        // data is expired or a refresh is forced, still return it and follow it with the fresh data
                        resultObservable = cachedObservable.concatWith(resultObservable);
                        Logger.d(TAG, "cached data with refresh: " + cacheKey);
                    } else {
                        // data is fresh, return it and do nothing
                        resultObservable = cachedObservable;
                        Logger.d(TAG, "just cached data: " + cacheKey);
                    }
                } else {
                    Logger.d(TAG, "brand new data: " + cacheKey);
                }

                return resultObservable
                    .doOnNext(data -> {
                        // The cached value passes through here too; matching hash codes keep it,
                        // and any fresh item hashing the same, from being written again.
                        if (cachedData != null && data.hashCode() == cachedData.hashCode()) {
                            Logger.d(TAG, "data is the same, not saving to cache: " + cacheKey);
                        } else {
                            Logger.d(TAG, "saving back to cache: " + cacheKey);
                            CacheItem newCacheItem = new CacheItem(cacheKey, data, itemLifetime);
                            BnetApp.get(context).dataCache().putObject(newCacheItem);
                        }
                    });
            });
    }

}
