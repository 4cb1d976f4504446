/*
 * Exposes the content calls of BnetServiceContent as RxJava 1 Observables. Each function takes the
 * context first. Inside Observable.create it passes the request arguments to the matching service
 * call in the service's own order, followed by an RxConnectionDataListener built on the emitter,
 * the context and the connection config. The call sits inside the create lambda, so nothing is
 * requested until subscription, and each new subscription makes its own request.
 * RxUtils.applyDefaultSchedulers is composed last, so its scheduling applies to every returned
 * stream.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract
import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceContent
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Emitter
import rx.Observable

/**
 * An observable friendly wrapper for [BnetServiceContent]
 */
object RxBnetServiceContent {
    @JvmStatic
    @JvmOverloads
    fun GetContentByTagAndType(context: Context, tag: String, type: String, locale: String, definitive: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetContentItemPublicContract> {
        // With BackpressureMode.LATEST, if the subscriber requests more slowly than values arrive,
        // only the newest undelivered value is kept.
        return Observable.create<BnetContentItemPublicContract>({ subscriber -> BnetServiceContent.GetContentByTagAndType(tag, type, locale, definitive, RxConnectionDataListener(subscriber), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers<BnetContentItemPublicContract>())
    }

    @JvmStatic
    @JvmOverloads
    fun SearchContentWithText(context: Context, locale: String, definitive: Boolean?, contentTypeTag: String?, searchText: String?, calendarFilter: Int?, searchMode: String?, searchType: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultContentItemPublicContract> {
        // The nullable filter arguments are forwarded as given, nulls included, so any defaulting
        // of them happens inside BnetServiceContent.
        return Observable.create<BnetSearchResultContentItemPublicContract>({ subscriber -> BnetServiceContent.SearchContentWithText(locale, definitive, contentTypeTag, searchText, calendarFilter, searchMode, searchType, RxConnectionDataListener(subscriber), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers<BnetSearchResultContentItemPublicContract>())
    }

    @JvmStatic
    @JvmOverloads
    fun GetNews(context: Context, newsType: String, locale: String, start: Int?, mobile: Int?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultContentItemPublicContract> {
        return Observable.create<BnetSearchResultContentItemPublicContract>({ subscriber -> BnetServiceContent.GetNews(newsType, locale, start, mobile, RxConnectionDataListener(subscriber), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers<BnetSearchResultContentItemPublicContract>())
    }

    @JvmStatic
    fun RssNewsArticles(context: Context, pageToken: String, head: Boolean?, tags: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetNewsArticleRssResponse> {
        return Observable.create<BnetNewsArticleRssResponse>({ subscriber -> BnetServiceContent.RssNewsArticles(pageToken, head, tags, RxConnectionDataListener(subscriber), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers<BnetNewsArticleRssResponse>())
    }
}
