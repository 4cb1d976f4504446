package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract

/**
 * The endpoints for accessing Torrino.net content.
 */
object BnetServiceContent {

    /**
     * Get platform data for retreiving content by Id.
     *
     * @param id The requested content's id
     * @param locale The locale of the requested content.
     * @param head If True, return results without the body property set
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetContentById(id: String, locale: String, head: Boolean?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Content")
        builder.appendPath("GetContentById")
        // An empty id adds no segment of its own, because Uri.Builder adds no extra slash after a
        // trailing one. locale then takes the id position: Content/GetContentById/en.
        builder.appendPath(id)
        builder.appendPath(locale)
        // lc comes from the app's locale setting and is sent on every call, independently of the
        // locale argument, so the two can differ.
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // A null head omits the parameter entirely. A non-null value goes out as "true" or
        // "false".
        if (head != null) {
            builder.appendQueryParameter("head", head.toString())
        }

        // Uri.Builder keeps path and query apart, so this append after the query parameters still
        // lands on the path: .../GetContentById/123/en/?lc=en&head=true.
        val path = builder.appendEncodedPath("").build().toString()
        val t = GlobalConnectionManager.platformGetRequest(path, BnetContentItemPublicContract.DESERIALIZER, listener, connectionConfig)

        return t
    }

    /**
     * Get platform data for getting the newest item which has the specified tag and type, and returns it in the specified locale.
     *
     * @param tag The tag you want to search for.
     * @param type The type of content you want to restrict your search to.
     * @param locale The locale in which you want to receive your content.
     * @param head If True, return results without the body property set
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetContentByTagAndType(tag: String, type: String, locale: String, head: Boolean?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Content")
        builder.appendPath("GetContentByTagAndType")
        // tag, type and locale must stay in this order. Each is encoded as one segment even if it
        // contains a slash.
        builder.appendPath(tag)
        builder.appendPath(type)
        builder.appendPath(locale)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        if (head != null) {
            builder.appendQueryParameter("head", head.toString())
        }

        val path = builder.appendEncodedPath("").build().toString()
        val t = GlobalConnectionManager.platformGetRequest(path, BnetContentItemPublicContract.DESERIALIZER, listener, connectionConfig)

        return t
    }

    /**
     * Get platform data for search the Content system for Content Items matching the passed in search text.
     *
     * @param locale The locale we wish to search in.
     * @param head If True, return results without the body property set
     * @param ctype Types you wish to limit your results to.
     * @param tag Tags you wish to use to filter the results.
     * @param currentPage If you are paging through results, the current page.
     * @param searchText The text to search for.
     * @param source To be used to specify a preset set of types to search.
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun SearchContentWithText(locale: String, head: Boolean?, ctype: String?, tag: String?, currentPage: Int?, searchText: String?, source: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Content")
        builder.appendPath("Search")
        builder.appendPath(locale)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        if (head != null) {
            builder.appendQueryParameter("head", head.toString())
        }
        if (ctype != null) {
            builder.appendQueryParameter("ctype", ctype)
        }
        if (tag != null) {
            builder.appendQueryParameter("tag", tag)
        }
        // currentPage is sent as its decimal string with no range check here, so 0 or a negative
        // value goes out unchanged.
        if (currentPage != null) {
            builder.appendQueryParameter("currentpage", currentPage.toString())
        }
        // Each optional filter is added only when non-null. An empty string is still sent as an
        // empty value, e.g. searchtext=.
        if (searchText != null) {
            builder.appendQueryParameter("searchtext", searchText)
        }
        if (source != null) {
            builder.appendQueryParameter("source", source)
        }

        val path = builder.appendEncodedPath("").build().toString()
        val t = GlobalConnectionManager.platformGetRequest(path, BnetSearchResultContentItemPublicContract.DESERIALIZER, listener, connectionConfig)

        return t
    }

    /**
     * Get platform data for returns news items in the given locale, of the supplied type.
     *
     * @param newsType The type of news you are interested in.
     * @param locale The locale you wish to fetch news items in.
     * @param itemsPerPage Optional. If specified, the number of news items you want to return.
     * @param currentPage Optional. If specified, the page of news items to return.
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun GetNews(newsType: String, locale: String, itemsPerPage: Int?, currentPage: Int?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Content")
        builder.appendPath("Site")
        builder.appendPath("News")
        builder.appendPath(newsType)
        builder.appendPath(locale)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // Neither paging value is range-checked here. For example, itemsPerPage 10 and currentPage
        // 2 add &itemsperpage=10&currentpage=2 after lc.
        if (itemsPerPage != null) {
            builder.appendQueryParameter("itemsperpage", itemsPerPage.toString())
        }
        if (currentPage != null) {
            builder.appendQueryParameter("currentpage", currentPage.toString())
        }

        val path = builder.appendEncodedPath("").build().toString()
        val t = GlobalConnectionManager.platformGetRequest(path, BnetSearchResultContentItemPublicContract.DESERIALIZER, listener, connectionConfig)

        return t
    }

    /**
     * Get platform data for retrieving the RSS feed of news articles.
     *
     * @param pageToken The paging page token.
     * @param includeBody If True, the response will include the body of the feed items. If False, it won't.
     * @param categoryFilter Used to filter the news articles for only a particular category.
     * @param listener A listener to receive data callbacks
     * @param context An android context
     * @param connectionConfig Special configuration for the connection request
     * @return A token which identifies the request
     */
    @JvmStatic
    fun RssNewsArticles(pageToken: String, includeBody: Boolean?, categoryFilter: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Content")
        builder.appendPath("Rss")
        builder.appendPath("NewsArticles")
        // pageToken goes in the path, not the query. An empty token adds no segment, so the path
        // ends at NewsArticles/ as if no token were given.
        builder.appendPath(pageToken)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // A null includeBody omits the parameter rather than sending false.
        if (includeBody != null) {
            builder.appendQueryParameter("includebody", includeBody.toString())
        }
        if (categoryFilter != null) {
            // categoryFilter is percent-encoded as a query value, so spaces or '&' in it do not
            // split the query.
            builder.appendQueryParameter("categoryfilter", categoryFilter)
        }

        val path = builder.appendEncodedPath("").build().toString()
        val t = GlobalConnectionManager.platformGetRequest(path, BnetNewsArticleRssResponse.DESERIALIZER, listener, connectionConfig)

        return t
    }

}
