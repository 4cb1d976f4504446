package com.valdelor.bungiemobile.experiences.search.sources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;

/**
 * Content search over help articles and their steps. Result links open a web view instead of a
 * native screen.
 */
public class SearchSourceHelp extends SearchSourceContent {

    @Override
    protected Intent getIntent(Object object, Context context) {
        return getIntent((BnetContentItemPublicContract) object, context);
    }

    @Override
    protected SearchResult getSearchResult(String query, Object object, Context context) {
        return getSearchResult(query, (BnetContentItemPublicContract) object, context);
    }

    @Override
    public SearchSection getSearchSection() {
        return SearchSection.Help;
    }

    public SearchSourceHelp(String searchText) {
        super(searchText);
    }

    @Override
    protected String contentType() {
        // Both Help and HelpStep items are searched; getHelpURL relies on telling them apart by
        // type.
        return "Help HelpStep";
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
        return SearchResult.FromHelpContentItem(contentItem);
    }

    /**
     * Gets a Uri to a help content item, note for a HelpStep we take you to its parent since HelpSteps don't have their own page.
     *
     * @param item The item to craft a uri to
     * @param context A context
     * @return A uri to the item
     */
    public static Uri getHelpURL(BnetContentItemPublicContract item, Context context) {
        // Only a type equal to "HelpStep" (case-sensitive) goes to the Troubleshoot page. A null
        // type or any other value goes to the Article page.
        return getHelpURL(context, item.getContentId(), item.getCType() != null && item.getCType().equals("HelpStep") );
    }

    public static Uri getHelpURL(Context context, String contentId, boolean isTroubleshoot) {
        // Builds <base>/mobi/<locale>/about/Article?id=<contentId>, with Troubleshoot in place of
        // Article for steps.
        Uri.Builder builder = Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon();
        builder.appendPath("mobi");
        builder.appendPath(TorrinoNetSettings.getLocaleString());
        builder.appendPath("about");
        if (isTroubleshoot) { // HelpSteps are shown on their parent Troubleshoot page
            builder.appendPath("Troubleshoot");
        } else {
            builder.appendPath("Article");
        }
        builder.appendQueryParameter("id", contentId);
        return builder.build();
    }

    /**
     * Gets the url for a search result at index
     * @param query The search query
     * @param index The index in the results
     * @param context A context
     * @return The url for the result at index
     */
    public String getUrlForSearchResultAtIndex(String query, int index, Context context) {
        String url = null;

        // Returns null when no source item is stored for that query and index.
        BnetContentItemPublicContract contentItem = (BnetContentItemPublicContract) getSearchResultSourceAtIndex(query, index);
        if (contentItem != null) {
            Uri uri = getHelpURL(contentItem, context);
            url = uri.toString();
        }

        return url;
    }

    /**
     * Gets the intent to open the search result
     * @param item A content type object.
     * @param context A context
     * @return An intent.
     */
    protected Intent getIntent(BnetContentItemPublicContract item, Context context) {
        // The web view is given the help URL and a fixed help title.
        Intent intent = new Intent(context, WebviewActivity.class);
        Uri uri = getHelpURL(item, context);
        intent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, uri.toString());
        intent.putExtra(WebviewActivity.EXTRA_TITLE, context.getString(R.string.HELP_webview_title));
        return intent;
    }
}
