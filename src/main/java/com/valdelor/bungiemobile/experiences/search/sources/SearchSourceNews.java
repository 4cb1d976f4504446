package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.experiences.news.newsarticle.NewsArticleActivity;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;

/**
 * Content search limited to news items. Each result opens the native news article screen.
 */
public class SearchSourceNews extends SearchSourceContent {

    @Override
    protected Intent getIntent(Object object, Context context) {
        return getIntent((BnetContentItemPublicContract) object, context);
    }

    @Override
    protected SearchResult getSearchResult(String query, Object object, Context context) {
        return getSearchResult(query, (BnetContentItemPublicContract) object, context);
    }

    public SearchSourceNews(String searchText) {
        super(searchText);
    }

    @Override
    protected String contentType() {
        return "news";
    }

    // ++++++++++ search results +++++++++++++++++++++++++++++++++++++++++++++++++++++++

    /**
     * Creates a search result for a content item.
     * @param query The search string that found the content item.
     * @param contentItem The content item
     *
     * @return A search result.
     */
    protected SearchResult getSearchResult(String query, BnetContentItemPublicContract contentItem, Context context) {
        return SearchResult.FromNewsContentItem(contentItem);
    }

    @Override
    public SearchSection getSearchSection() {
        return SearchSection.News;
    }

    /**
     * Gets the intent to open the search result
     * @param item A content type object.
     * @param context A context
     * @return An intent.
     */
    protected Intent getIntent(BnetContentItemPublicContract item, Context context) {

        // The link is built from the content id and then passed through createNewsUri. The raw
        // content id is also sent as its own extra.
        Uri uri = NewsItem.constructTorrinoMobileNewsLink(context, item.getContentId());

        Intent intent = new Intent(context, NewsArticleActivity.class);
        // The news screen reads its starting URL under the web view's extra key.
        intent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, Utilities.createNewsUri(uri.toString()).toString());
        intent.putExtra("EXTRA_CONTENT_ID", item.getContentId());
        return intent;
    }
}
