package com.valdelor.bungienet.platform.codegen.rxservices

import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceTrending
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultTrendingEntry
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingCategories
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingDetail
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

/**
 * Holds all the services for the Trending endpoints
 */
object RxBnetServiceTrending {

    /**
     * Requests the list of current trending categories.
     */
    @JvmStatic
    @JvmOverloads
    fun GetTrendingCategories(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetTrendingCategories> {
        // Each subscription issues its own request. LATEST keeps only the newest value when the
        // subscriber falls behind.
        return Observable.create<BnetTrendingCategories>({ emitter ->
            BnetServiceTrending.GetTrendingCategories(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets trending items for a specific category.
     * @param categoryId the Id of the category that we want trending details for.
     * @param pageNumber the page of resulting data that you want to view.
     */
    @JvmStatic
    fun GetTrendingCategory(context: Context, categoryId: String, pageNumber: Int, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultTrendingEntry> {
        // The request is made only on subscription, and again for each new subscriber.
        return Observable.create<BnetSearchResultTrendingEntry>({ emitter ->
            BnetServiceTrending.GetTrendingCategory(categoryId, pageNumber, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets the details for a specific trending entry.
     * @param trendingEntryType the type of identifier for this trend entry.
     * @param identifier the identifier for this Type of trending entry.
     */
    @JvmStatic
    @JvmOverloads
    fun GetTrendingEntryDetail(context: Context, trendingEntryType: BnetTrendingEntryType, identifier: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetTrendingDetail> {
        // The enum value and the identifier are passed on unchanged. Together they select which
        // detail is fetched.
        return Observable.create<BnetTrendingDetail>({ emitter ->
            BnetServiceTrending.GetTrendingEntryDetail(trendingEntryType, identifier, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }
}
