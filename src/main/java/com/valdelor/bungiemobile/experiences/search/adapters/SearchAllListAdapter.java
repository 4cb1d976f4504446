/*
 * Feeds a sectioned search list where every section shows a header with icon, title and result
 * count, and every child row shows one SearchResult. Row and header views are inflated once, get a
 * view holder stored in their tag, and are then reused through convertView. Result counts come
 * from a separate map that callers fill through setSectionResultCount; the header reads it each
 * time it is drawn.
 */
package com.valdelor.bungiemobile.experiences.search.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;
import com.valdelor.bungiemobile.experiences.search.viewholders.SearchResultViewHolder;
import com.valdelor.bungiemobile.experiences.search.viewholders.SearchSectionViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchAllListAdapter extends LoadableSectionedListViewAdapter<SearchSection, SearchResult> {
    private final ImageRequester m_imageRequester;
    /**
     * Per-section totals shown in headers; a section with no entry, or an explicit null, shows no
     * count.
     */
    private final Map<SearchSection, Long> m_resultCounts;

    public SearchAllListAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_imageRequester = imageRequester;
        m_resultCounts = new HashMap<>();
    }

    /**
     * Builds or reuses a header view and fills it with the section's title, icon and count.
     */
    @Override
    public View getLoadableSectionView(int sectionIndex, View convertView, ViewGroup parent) {
        SearchSection section = getSectionObject(sectionIndex);
        Context context = getContext();

        // Only new views get a holder; a recycled convertView is assumed to carry a
        // SearchSectionViewHolder tag from this same branch.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.search_section_list_item, parent, false);
            SearchSectionViewHolder holder = new SearchSectionViewHolder(convertView);
            convertView.setTag(holder);
        }

        Assert.assertNotNull(convertView);

        // For example, after setSectionResultCount(section, 42L) this yields 42 and the header
        // count reads "42"; before any call it yields null.
        Long resultCount = m_resultCounts.get(section);

        SearchSectionViewHolder holder = (SearchSectionViewHolder)convertView.getTag();
        holder.setSearchResultsSection(section, resultCount, context);

        return convertView;
    }

    /**
     * Child rows reuse convertView the same way as headers, with SearchResultViewHolder as the
     * tag.
     */
    @Override
    public View getLoadableChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        SearchResult result = getChildObject(groupPosition, childPosition);

        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.search_result_list_item, parent, false);
            SearchResultViewHolder holder = new SearchResultViewHolder(convertView);
            convertView.setTag(holder);
        }

        Assert.assertNotNull(convertView);

        SearchResultViewHolder holder = (SearchResultViewHolder)convertView.getTag();
        // The shared image requester is handed to every row so they all load images through one
        // instance.
        holder.setSearchResult(result, m_imageRequester);

        return convertView;
    }

    /**
     * A section header is enabled only while its group has more than zero items by getCount; empty
     * sections keep a disabled header.
     */
    @Override
    public boolean isSectionHeaderEnabled(int groupPosition) {
        return getCount(groupPosition) > 0;
    }

    /**
     * Overwrites any earlier count for the same section; the header changes only when it is next
     * drawn.
     */
    public void setSectionResultCount(@NotNull SearchSection section, @Nullable Long resultCount) {
        m_resultCounts.put(section, resultCount);
    }
}
