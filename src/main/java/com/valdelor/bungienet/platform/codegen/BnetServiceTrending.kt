package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultTrendingEntry
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingCategories
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingDetail
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType

/**
 * Each request builds a path under the secure platform base URL, adds the current locale as "lc",
 * and passes the URL to the global connection manager with the matching deserializer.
 */
object BnetServiceTrending {
    /**
     * Requests the trending categories.
     * @return {@see BnetTrendingCategories}
     */
    @JvmStatic
    fun GetTrendingCategories(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Trending")
        theUri.appendPath("Categories")
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        // Appending an empty encoded segment adds a trailing slash to the path, so the URL ends
        // like .../Trending/Categories/?lc=... with the query kept after it.
        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        return GlobalConnectionManager.platformGetRequest(url, BnetTrendingCategories.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Requests one page of results for a given category.
     * @param categoryId The ID of the category to return.
     * @param pageNumber The page of results to return.
     * @return {@see BnetSearchResultTrendingEntry}
     */
    @JvmStatic
    fun GetTrendingCategory(categoryId: String, pageNumber: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Trending")
        theUri.appendPath("Categories")
        // appendPath percent-encodes the segment, so a slash or space in categoryId stays inside
        // this one segment.
        theUri.appendPath(categoryId)
        // pageNumber is written as decimal text with no range check, so -1 becomes "-1".
        theUri.appendPath(pageNumber.toString())
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        return GlobalConnectionManager.platformGetRequest(url, BnetSearchResultTrendingEntry.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Requests the details for the given trending entry.
     * @param trendingEntryType The type of trending entry named by the identifier param.
     * @param identifier The identifier of this entry.
     * @return {@see BnetTrendingDetail}
     */
    @JvmStatic
    fun GetTrendingEntryDetail(trendingEntryType: BnetTrendingEntryType, identifier: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Trending")
        theUri.appendPath("Details")
        theUri.appendPath(trendingEntryType.toString())
        // Encoded the same way as categoryId, so identifier always stays a single segment.
        theUri.appendPath(identifier)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        return GlobalConnectionManager.platformGetRequest(url, BnetTrendingDetail.DESERIALIZER, listener, connectionConfig)
    }
}
