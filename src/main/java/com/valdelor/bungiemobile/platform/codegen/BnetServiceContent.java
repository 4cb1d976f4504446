/*
 * Turns content lookups into platform URLs and passes them to GlobalConnectionManager, one static
 * method per endpoint with no shared state. Every method starts from a TorrinoNetSettings base URL
 * and appends Content plus its own path segments. It then adds the lc locale parameter and a
 * trailing slash, followed by whichever optional query parameters are non-null. All but
 * SearchContentEx issue GETs; SearchContentEx POSTs a query object. The response contract's
 * DESERIALIZER decodes the reply into the token's type.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerSetResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentQueryPublic;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;

public final class BnetServiceContent {
    /**
     * Fetches one content item with id and locale as path segments; the lc parameter carries
     * getLocaleString() separately from that locale segment.
     */
    public static PlatformDataToken<BnetContentItemPublicContract> GetContentById(String id, String locale, Boolean head, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("GetContentById");
        builder = builder.appendPath(id);
        builder = builder.appendPath(locale);
        // Uri.Builder keeps path and query apart, so appendEncodedPath("") ends the path with a
        // slash even though it runs after appendQueryParameter, and head added later still lands
        // in the query.
        builder = builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        // head is optional: null leaves it out, while true gives
        // base/Content/GetContentById/{id}/{locale}/?lc={locale}&head=true.
        if (head != null)
            builder = builder.appendQueryParameter("head", head.toString());
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetContentItemPublicContract.DESERIALIZER, listener, config);
    }
    /**
     * Same shape as GetContentById, with tag and type placed before locale:
     * base/Content/GetContentByTagAndType/{tag}/{type}/{locale}/?lc=...
     */
    public static PlatformDataToken<BnetContentItemPublicContract> GetContentByTagAndType(String tag, String type, String locale, Boolean head, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("GetContentByTagAndType");
        builder = builder.appendPath(tag);
        builder = builder.appendPath(type);
        builder = builder.appendPath(locale);
        builder = builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        if (head != null)
            builder = builder.appendQueryParameter("head", head.toString());
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetContentItemPublicContract.DESERIALIZER, listener, config);
    }
    /**
     * Sends a BnetContentQueryPublic to Content/SearchEx/{locale}/. Locale is the only path
     * argument, and the query object travels in the body as postBody.toString().
     */
    public static PlatformDataToken<BnetSearchResultContentItemPublicContract> SearchContentEx(BnetContentQueryPublic postBody, String locale, Boolean head, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("SearchEx").appendPath(locale).appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        if (head != null)
            builder = builder.appendQueryParameter("head", head.toString());
        Uri uri = builder.build();
        // Although this is a POST, it decodes to the same
        // BnetSearchResultContentItemPublicContract as the GET search below.
        return GlobalConnectionManager.platformPostRequest(uri.toString(), postBody.toString(), BnetSearchResultContentItemPublicContract.DESERIALIZER, listener, config);
    }
    /**
     * GET counterpart of SearchContentEx: its filters go into query parameters instead of a body,
     * each appended only when non-null.
     */
    public static PlatformDataToken<BnetSearchResultContentItemPublicContract> SearchContentWithText(String locale, Boolean head, String ctype, String tag, Integer currentpage, String searchtext, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("Search").appendPath(locale).appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        if (head != null)
            builder = builder.appendQueryParameter("head", head.toString());
        // Parameters keep a fixed order after lc: head, ctype, tag, currentpage, searchtext. With
        // only tag and searchtext set, the query is ?lc=...&tag=x&searchtext=y, and the builder
        // encodes any spaces or reserved characters.
        if (ctype != null)
            builder = builder.appendQueryParameter("ctype", ctype);
        if (tag != null)
            builder = builder.appendQueryParameter("tag", tag);
        if (currentpage != null)
            builder = builder.appendQueryParameter("currentpage", currentpage.toString());
        if (searchtext != null)
            builder = builder.appendQueryParameter("searchtext", searchtext);
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetSearchResultContentItemPublicContract.DESERIALIZER, listener, config);
    }
    /**
     * Lists news of newsType at Content/Site/News/{newsType}/{locale}/; both paging values are
     * optional query parameters.
     */
    public static PlatformDataToken<BnetSearchResultContentItemPublicContract> GetNews(String newsType, String locale, Integer itemsperpage, Integer currentpage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("Site").appendPath("News");
        builder = builder.appendPath(newsType);
        builder = builder.appendPath(locale);
        builder = builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        // A null value leaves its parameter out entirely. For example, 10 and 3 append
        // &itemsperpage=10&currentpage=3 after lc.
        if (itemsperpage != null)
            builder = builder.appendQueryParameter("itemsperpage", itemsperpage.toString());
        if (currentpage != null)
            builder = builder.appendQueryParameter("currentpage", currentpage.toString());
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetSearchResultContentItemPublicContract.DESERIALIZER, listener, config);
    }
    /**
     * Takes no arguments and, like GetCareers but unlike the other lookups here, uses the
     * getPlatformURLSecureIfSignedIn base; the URL is Content/Site/Featured/?lc=...
     */
    public static PlatformDataToken<BnetContentItemPublicContract> GetFeaturedArticle(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("Site").appendPath("Featured").appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetContentItemPublicContract.DESERIALIZER, listener, config);
    }
    /**
     * Requests Content/Careers/ and decodes a BnetCareerSetResponse rather than a content item
     * contract.
     */
    public static PlatformDataToken<BnetCareerSetResponse> GetCareers(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Content").appendPath("Careers").appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetCareerSetResponse.DESERIALIZER, listener, config);
    }
}
