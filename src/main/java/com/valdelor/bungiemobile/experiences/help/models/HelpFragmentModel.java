/*
 * Holds the top help articles as two parallel lists, one of search results and one of the raw
 * parsed content items. updateHelpArticles always clears both lists first. It then fills them from
 * the root node's "ContentItems" JSON array. A null root or null properties leaves both lists
 * empty.
 */
package com.valdelor.bungiemobile.experiences.help.models;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HelpFragmentModel extends RxFragmentAutoModel {
    public final List<SearchResult> m_topItems = new ArrayList<>();
    public final List<BnetContentItemPublicContract> m_topItemsRaw = new ArrayList<>();

    public void updateHelpArticles(BnetContentItemPublicContract rootHelpNode) {
        m_topItems.clear();
        m_topItemsRaw.clear();
        if (rootHelpNode != null && rootHelpNode.getProperties() != null) {
            try {
                JSONArray contentItems = rootHelpNode.getProperties().getJSONArray("ContentItems");
                if (contentItems != null) {
                    // Each entry is parsed, and both lists are appended together only when parsing
                    // yields non-null. Index i therefore refers to the same article in both lists.
                    // For example, three entries with one null parse give two entries in each
                    // list.
                    for (int x = 0; x < contentItems.length(); ++x) {
                        BnetContentItemPublicContract contentItem = BnetContentItemPublicContract.parseFromJson(contentItems.getJSONObject(x).toString());

                        if (contentItem != null) {
                            m_topItems.add(SearchResult.FromHelpContentItem(contentItem));
                            m_topItemsRaw.add(contentItem);
                        }
                    }
                }
            } catch (JSONException e) {
                TorrinoLog.exception(e);
            }

        }
    }
}
