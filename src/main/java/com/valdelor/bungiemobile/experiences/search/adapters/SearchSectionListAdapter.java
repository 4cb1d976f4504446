/*
 * Feeds a sectioned search list that shows only result rows: every header is a blank view and
 * every child shows one SearchResult. Child rows are inflated once, given a SearchResultViewHolder
 * in their tag, and reused through convertView, with the shared image requester passed to each.
 */
package com.valdelor.bungiemobile.experiences.search.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.experiences.search.viewholders.SearchResultViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

import junit.framework.Assert;

public class SearchSectionListAdapter extends LoadableSectionedListViewAdapter<SearchSection, SearchResult> {
    /**
     * Created once in the constructor from the given context and reused for every child inflation.
     */
    private LayoutInflater m_layoutInflater;
    private final ImageRequester m_imageRequester;

    public SearchSectionListAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_layoutInflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    /**
     * A new blank View is returned on every call; convertView is ignored here.
     */
    @Override
    public View getLoadableSectionView(int sectionIndex, View convertView, ViewGroup parent) {
        // Section headers have no content here, so return an empty placeholder view
        return new View(getContext());
    }

    @Override
    public View getLoadableChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        SearchResult result = getChildObject(groupPosition, childPosition);

        // Only a freshly inflated row gets a holder, so a recycled convertView must already carry
        // one in its tag.
        if (convertView == null) {
            convertView = m_layoutInflater.inflate(R.layout.search_result_list_item, parent, false);

            SearchResultViewHolder holder = new SearchResultViewHolder(convertView);
            convertView.setTag(holder);
        }

        Assert.assertNotNull(convertView);

        SearchResultViewHolder holder = (SearchResultViewHolder)convertView.getTag();
        // The holder fills the row from the result and loads images through the requester given at
        // construction.
        holder.setSearchResult(result, m_imageRequester);

        return convertView;
    }
}
