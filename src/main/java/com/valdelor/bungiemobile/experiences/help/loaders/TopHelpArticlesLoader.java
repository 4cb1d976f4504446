/*
 * Loads the content set tagged help-trending in the current locale and turns its embedded items
 * into search results for the help screen. Parsing runs in onLoadInBackgroundWithDataSuccess,
 * which fills two lists held on the loader. onLoadWithDataSuccess then hands those lists to the
 * model, so it depends on the background step having filled them first.
 */
package com.valdelor.bungiemobile.experiences.help.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.help.models.HelpFragmentModel;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopHelpArticlesLoader extends BnetServiceLoaderContent.GetContentByTagAndType<HelpFragmentModel> {
    private static final String TAG = TopHelpArticlesLoader.class.getSimpleName();

    public TopHelpArticlesLoader(Context context) {
        super(context, "help-trending", "ContentSet", TorrinoNetSettings.getLocaleString(), Boolean.FALSE);
    }

    /**
     * Parallel lists: index i of m_topItems is the search result built from index i of
     * m_topItemsRaw, because an item is appended to both only when both conversions succeed.
     */
    public List<SearchResult>          m_topItems;
    public List<BnetContentItemPublicContract> m_topItemsRaw;

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetContentItemPublicContract data) {
        // Both lists start empty and are assigned to the fields after the try block. A null
        // response, missing properties or a parse error therefore leaves the loader with empty or
        // partial lists, never null ones.
        final List<SearchResult>          topItems = new ArrayList<>();
        final List<BnetContentItemPublicContract> topItemsRaw = new ArrayList<>();

        // The properties object should contain an array of content items.
        if (data != null && data.properties != null) {
            // Extract the array of content items from the properties of the response

            try {
                // getJSONArray throws JSONException when the key is missing or not an array. The
                // same happens if getJSONObject hits a non-object entry mid-loop; the catch then
                // keeps the items added before it.
                final JSONArray contentItems = data.properties.getJSONArray("ContentItems");
                if (contentItems != null) {
                    for (int ii = 0; ii < contentItems.length(); ++ii) {
                        final JSONObject jsonItem = contentItems.getJSONObject(ii);
                        // Each entry is serialized back to a string and parsed into a contract.
                        // Entries that fail to parse or cannot become a help search result are
                        // skipped, so the lists can be shorter than the JSON array.
                        final BnetContentItemPublicContract itemContract = BnetContentItemPublicContract.parseFromJson(jsonItem.toString());

                        if (itemContract != null) {
                            SearchResult searchResult = SearchResult.FromHelpContentItem(itemContract);
                            if(searchResult != null) {
                                topItems.add(searchResult);
                                topItemsRaw.add(itemContract);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        m_topItems = topItems;
        m_topItemsRaw = topItemsRaw;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, HelpFragmentModel model, BnetContentItemPublicContract data) {
        // The model receives the same list objects the loader built, not copies.
        model.m_topItems = m_topItems;
        model.m_topItemsRaw = m_topItemsRaw;
    }
}
